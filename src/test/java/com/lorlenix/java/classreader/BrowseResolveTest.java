/*
 * Tests that compile the sample classes into a fresh temporary folder before each test. They
 * browse them through JavaClassLoader as a directory, as a jar, and as a semicolon-separated path
 * of both. They then use ASTPackageClasses to split javadoc-style references into package, class
 * and member parts, and to pick a field or an overloaded method of a loaded class by its parameter
 * types.
 */
package com.lorlenix.java.classreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorlenix.java.ast.APTConstructor;
import com.lorlenix.java.ast.APTField;
import com.lorlenix.java.ast.APTFormalParameterNode;
import com.lorlenix.java.ast.APTInterface;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.TreeSet;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 4 and 7: browsing a classpath and resolving javadoc-style references against it. */
public class BrowseResolveTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File classes;

    @Before
    public void setUp() throws IOException {
        classes = Sample.compile(tmp.getRoot());
    }

    /**
     * Copying into a TreeSet makes the comparison independent of the loader's order, though it
     * also merges duplicates.
     */
    private static String sorted(Collection c) {
        return new TreeSet(c).toString();
    }

    @Test
    public void job4BrowsesADirectoryAndAJar() throws IOException {
        JavaClassLoader dir = new JavaClassLoader(classes.getPath());
        // Classes with no package are filed under the name "#default".
        assertEquals("[#default, a.b]", sorted(dir.getPackages()));
        // Package listings give file names with the .class suffix and include nested-class files.
        assertEquals("[Calc$Visitor.class, Calc.class]", sorted(dir.getClassesInPackage("a.b")));
        assertEquals("[Top.class]", sorted(dir.getClassesInPackage("#default")));
        // The package index gives bare class names instead; this list is compared without sorting.
        assertEquals("[Top]", dir.getPackageClasses().getClassesInPackage("#default").toString());

        File jar = Sample.jar(classes, new File(tmp.getRoot(), "lib.jar"));
        JavaClassLoader lib = new JavaClassLoader(jar.getPath());
        assertTrue(lib.getPackages().contains("a.b"));
        assertEquals("[Calc$Visitor.class, Calc.class]", sorted(lib.getClassesInPackage("a.b")));
        assertEquals("[Calc, Calc$Visitor]", lib.getPackageClasses().getClassesInPackage("a.b").toString());

        // This jar is built from the "a" subdirectory, so its entries sit under b/ rather than
        // a/b/; listing a.b over the combined path still gives the two files.
        File sub = Sample.jar(new File(classes, "a"), new File(tmp.getRoot(), "sub.jar"));
        JavaClassLoader both = new JavaClassLoader(sub.getPath() + ";" + classes.getPath());
        assertEquals("[Calc$Visitor.class, Calc.class]", sorted(both.getClassesInPackage("a.b")));
    }

    /**
     * Packs the result and the three output buffers into one string, "found package|class|member",
     * so an empty part shows as nothing between the bars.
     */
    private static String resolve(ASTPackageClasses index, APTInterface cls, String name) {
        StringBuffer p = new StringBuffer(), c = new StringBuffer(), m = new StringBuffer();
        boolean found = index.resolveName(cls, name, p, c, m);
        return found + " " + p + "|" + c + "|" + m;
    }

    @Test
    public void job7ResolvesReferences() throws IOException {
        JavaClassLoader loader = new JavaClassLoader(classes.getPath());
        ASTPackageClasses index = loader.getPackageClasses();
        APTInterface calc = loader.findClass("a.b.Calc", null);

        // With no context class, the reference needs the full qualified name, and '#' separates
        // the member.
        assertEquals("true a.b|Calc|f(long)", resolve(index, null, "a.b.Calc#f(long)"));
        // Relative to Calc, the simple name works, and '.' also separates the member.
        assertEquals("true a.b|Calc|g(String)", resolve(index, calc, "Calc.g(String)"));
        assertEquals("true #default|Top|", resolve(index, null, "Top"));
        // A bare package name fills only the package part.
        assertEquals("true a.b||", resolve(index, null, "a.b"));
        assertFalse(index.resolveName(null, "Nope", new StringBuffer(), new StringBuffer(), new StringBuffer()));
    }

    /**
     * Reads the type of the first formal parameter, which tells the f(int) and f(long) overloads
     * apart.
     */
    private static String firstArg(APTConstructor m) {
        return ((APTFormalParameterNode) m.getArgumentList().get(0)).getType().toString();
    }

    @Test
    public void job7PicksTheOverloadByParameterType() throws IOException {
        APTInterface calc = new JavaClassLoader(classes.getPath()).findClass("a.b.Calc", null);
        // A new, empty index is enough here because the class is passed in directly.
        ASTPackageClasses index = new ASTPackageClasses();

        assertEquals("long", firstArg((APTConstructor) index.findMethodOrFieldInClass(calc, "f(long)")));
        assertEquals("int", firstArg((APTConstructor) index.findMethodOrFieldInClass(calc, "f(int)")));
        assertEquals("g", ((APTConstructor) index.findMethodOrFieldInClass(calc, "g(String)")).getName());
        // A parameter list that matches no overload gives null; the lookup does not fall back to
        // the method of that name.
        assertNull(index.findMethodOrFieldInClass(calc, "g(int)"));
        // A name without parentheses can match a field.
        assertTrue(index.findMethodOrFieldInClass(calc, "count") instanceof APTField);
        assertEquals("f", ((APTConstructor) index.findMethodOrFieldInClass(calc, "f")).getName());

        APTConstructor h = new APTConstructor("h");
        // A method with a null argument list must still be found by its bare name.
        h.setArgumentList(null);
        calc.addMethod(h);
        assertSame(h, index.findMethodOrFieldInClass(calc, "h"));
    }
}
