/*
 * Tests that load the compiled Calc through JavaClassLoader with a handler that records each
 * callback. They check the order of those calls and the class model the loader returns. They also
 * check that ClassFile can read only a class's name from a stream, giving null for bytes that are
 * not a class file.
 */
package com.lorlenix.java.classreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlenix.java.ast.APTClass;
import com.lorlenix.java.ast.APTConstructor;
import com.lorlenix.java.ast.APTField;
import com.lorlenix.java.ast.APTInterface;
import com.lorlenix.java.ast.APTMethod;
import com.lorlenix.java.ast.APTStaticInitializer;
import com.lorlenix.java.ast.ASTClassFileInfo;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 5 and 6: the class model with its callbacks, and reading only a class's name. */
public class ClassModelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Records one string per callback so the test can compare the whole call sequence at once.
     */
    static class Recorder extends ASTClassFileInfo {
        Vector calls = new Vector();

        public void handleClass(APTInterface c, ClassFileReader r) {
            calls.add("class " + c.getQualifiedName());
        }

        public void handleMethod(APTConstructor m, FieldMethodInfo i, ClassFileReader r) {
            calls.add("method " + m.getName());
        }

        public void handleField(APTField f, FieldMethodInfo i, ClassFileReader r) {
            // Appending "deprecated" shows that the field's Deprecated attribute has already been
            // read when handleField is called.
            calls.add("field " + f.getName() + (f.isDeprecated() ? " deprecated" : ""));
        }

        public void handleStaticInitializer(APTStaticInitializer s, FieldMethodInfo i, ClassFileReader r) {
            calls.add("static");
        }
    }

    @Test
    public void job5BuildsTheModelAndCallsTheHandlerInOrder() throws IOException {
        File classes = Sample.compile(tmp.getRoot());
        Recorder rec = new Recorder();
        APTClass calc = (APTClass) new JavaClassLoader(classes.getPath()).findClass("a.b.Calc", rec);

        // The nested Visitor, with its method, is handled before Calc itself; Calc's members then
        // follow, including the compiler-made lambda method, with the static initializer last.
        assertEquals("[class a.b.Calc$Visitor, method visit, class a.b.Calc, field count deprecated, "
                + "method Calc, method f, method f, method g, method lambda$g$0, static]",
                rec.calls.toString());
        assertEquals("public", calc.getModifier().toString());
        assertEquals("java.lang.Object", calc.getSuper().toString());
        assertEquals("Calc.java", calc.getProperty("filename"));
        APTInterface visitor = (APTInterface) calc.getInnerClassList().get(0);
        assertTrue(visitor.isInterface());
        assertTrue(calc.getStaticInitializer() != null);
        // Index 2 is f(long), because the constructor is counted in the method list ahead of the
        // two f overloads.
        APTMethod f = (APTMethod) calc.getMethodList().get(2);
        // Parameters print with no name, leaving a space before ')', and the throws clause comes
        // from the class file.
        assertEquals("public long f(long ) throws java.io.IOException;", f.toString());
        assertEquals("long", f.getReturnType().toString());
        // Only the field is deprecated; the flag must not carry over to the methods.
        assertFalse(f.isDeprecated());
    }

    @Test
    public void job6ReadsOnlyTheClassName() throws IOException {
        File classes = Sample.compile(tmp.getRoot());
        FileInputStream in = new FileInputStream(new File(classes, "a/b/Calc.class"));
        assertEquals("a.b.Calc", new ClassFile(in).readClassName());
        in.close();
        // Eight zero bytes lack a class file header, and the result is null rather than an
        // exception.
        assertNull(new ClassFile(new ByteArrayInputStream(new byte[8])).readClassName());
    }
}
