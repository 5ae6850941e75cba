/*
 * End-to-end tests that run the two programs' main methods, with Sample.stdout capturing what they
 * print. Setup compiles the samples and copies them into a jar. JavaClassLoader.main takes its
 * search path from the system property "classpath", which each test sets and clearClasspath
 * removes afterwards.
 */
package com.lorlenix.java.classreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 1, 2 and 3: the two programs, run through their main methods. */
public class ProgramsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File classes;
    private File jar;

    @Before
    public void setUp() throws IOException {
        classes = Sample.compile(tmp.getRoot());
        jar = Sample.jar(classes, new File(tmp.getRoot(), "lib.jar"));
    }

    @After
    public void clearClasspath() {
        // Without this, the path one test set would leak into the next test.
        System.clearProperty("classpath");
    }

    @Test
    public void job1OutlinesOneClassFile() throws Exception {
        final String path = new File(classes, "a/b/Calc.class").getPath();
        String out = Sample.stdout(() -> ClassFileReader.main(new String[] {path}));
        // Only the start is checked: the package line, the class header, then the field, the
        // constructor and the methods in class file order; the lambda and static entries come
        // after.
        assertTrue(out, out.startsWith("package a.b;\npublic class Calc extends java.lang.Object {\n"
                + "public static int count\npublic Calc(int[] );\npublic void f(int );\n"
                + "public long f(long ) throws java.io.IOException;\n"
                + "public java.lang.String g(java.lang.String );\n"));
        assertTrue(out, out.endsWith("}\n\n"));
    }

    @Test
    public void job1ReturnsSilentlyOnWrongArgumentCount() throws Exception {
        // Zero arguments or two arguments both print nothing and return normally.
        assertEquals("", Sample.stdout(() -> ClassFileReader.main(new String[0])));
        assertEquals("", Sample.stdout(() -> ClassFileReader.main(new String[] {"a", "b"})));
    }

    @Test(expected = IOException.class)
    public void job1RefusesAFileThatIsNotAClassFile() throws Exception {
        File src = new File(tmp.getRoot(), "src/Top.java");
        // A .java source file given as a class file must raise IOException.
        ClassFileReader.main(new String[] {src.getPath()});
    }

    @Test
    public void job2FindsAClassInADirectoryAndInAJar() throws Exception {
        System.setProperty("classpath", classes.getPath());
        // The nested interface prints under its '$' name, with no package line.
        assertEquals("public abstract interface a.b.Calc$Visitor {\n"
                + "public abstract void visit(a.b.Calc );\n}\n\n",
                Sample.stdout(() -> JavaClassLoader.main(new String[] {"a.b.Calc$Visitor"})));

        // The first path entry does not exist, so the class must come from the jar after it.
        System.setProperty("classpath", new File(tmp.getRoot(), "none").getPath() + ";" + jar.getPath());
        String out = Sample.stdout(() -> JavaClassLoader.main(new String[] {"a.b.Calc"}));
        assertTrue(out, out.startsWith("package a.b;\npublic class Calc extends java.lang.Object"));
    }

    @Test
    public void job2SaysWhenTheClassIsNotOnThePath() throws Exception {
        System.setProperty("classpath", classes.getPath() + ";" + jar.getPath());
        assertEquals("Find Class failed\n",
                Sample.stdout(() -> JavaClassLoader.main(new String[] {"a.b.Nope"})));
    }

    @Test
    public void job3LoadsEveryClassAndReportsOnlyFailures() throws Exception {
        System.setProperty("classpath", classes.getPath() + ";" + jar.getPath());
        // With no arguments every class on the path is loaded, and a clean run prints nothing.
        assertEquals("", Sample.stdout(() -> JavaClassLoader.main(new String[0])));

        // The bogus file goes only into the directory; the jar was built in setUp, before it was
        // written.
        Sample.write(new File(classes, "a/b/Bad.class"), "not a class");
        String out = Sample.stdout(() -> JavaClassLoader.main(new String[0]));
        assertTrue(out, out.startsWith("java.io.IOException: Not a class file"));
        // The first and last positions match, so exactly one IOException was reported, for the
        // single bad file.
        assertEquals(out, out.indexOf("java.io.IOException"), out.lastIndexOf("java.io.IOException"));
    }
}
