package com.lorlenix.java.classreader;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import javax.tools.ToolProvider;

/**
 * Test input: a small source tree compiled at test time by this JDK's compiler (so the class
 * files hold invokedynamic entries), laid out as a directory and copied into a jar.
 */
class Sample {
    static final String CALC = "package a.b;\n"
            + "public class Calc {\n"
            + "    @Deprecated public static int count = 3;\n"
            + "    static { count = 4; }\n"
            + "    public Calc(int... x) {}\n"
            + "    public void f(int x) {}\n"
            + "    public long f(long x) throws java.io.IOException { return x; }\n"
            + "    public String g(String s) { Runnable r = () -> {}; return s + count; }\n"
            + "    public interface Visitor { void visit(Calc c); }\n"
            + "}\n";

    /** Compiles a.b.Calc and the default-package Top into root/classes. */
    static File compile(File root) throws IOException {
        File calc = write(new File(root, "src/a/b/Calc.java"), CALC);
        File top = write(new File(root, "src/Top.java"), "public class Top {}\n");
        File out = new File(root, "classes");
        out.mkdirs();
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-d", out.getPath(), calc.getPath(), top.getPath()));
        return out;
    }

    static File write(File f, String text) throws IOException {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    /** Writes every file under dir into a new jar, with directory entries. */
    static File jar(File dir, File jar) throws IOException {
        JarOutputStream jos = new JarOutputStream(new FileOutputStream(jar));
        add(jos, dir, "");
        jos.close();
        return jar;
    }

    private static void add(JarOutputStream jos, File dir, String prefix) throws IOException {
        for (File f : dir.listFiles()) {
            String name = prefix + f.getName();
            if (f.isDirectory()) {
                jos.putNextEntry(new JarEntry(name + "/"));
                add(jos, f, name + "/");
            } else {
                jos.putNextEntry(new JarEntry(name));
                Files.copy(f.toPath(), jos);
            }
        }
    }

    interface Main {
        void run() throws Exception;
    }

    /** Runs a program's main and returns what it printed. */
    static String stdout(Main main) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            main.run();
        } finally {
            System.setOut(old);
        }
        return buf.toString().replace("\r\n", "\n");
    }
}
