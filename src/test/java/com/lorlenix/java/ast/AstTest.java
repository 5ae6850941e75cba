/*
 * Unit tests that drive the AST model classes directly, without reading any class file. They cover
 * parsing javadoc text into a summary, a description and tag lists, and the comment manager's
 * javadoc lookup with its marker and on/off switch. They also build a small source-file model and
 * check the qualified names it resolves, and the printed forms of type signatures and modifiers.
 * Each test builds its own objects, so nothing is shared between tests.
 */
package com.lorlenix.java.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

/** Jobs 8 to 11: javadoc comments, comment lookup, the source file model, types and modifiers. */
public class AstTest {

    @Test
    public void job8ParsesAJavadocComment() {
        // The @return tag sits between the two @param tags, and the first @param carries on to a
        // second line with extra indentation.
        ASTJavaDocComment doc = new ASTJavaDocComment("/**\n"
                + " * Uses java.util. Adds two\n"
                + " * numbers.\n"
                + " * @param a the first\n"
                + " *        of two\n"
                + " * @return the sum\n"
                + " * @param b the second\n"
                + " */");
        // The summary does not stop at the period inside "java.util"; it stops at the first period
        // that is followed by a space.
        assertEquals("Uses java.util.", doc.getSummarySentence());
        // The description is the text between the summary and the first tag, with the leading " *
        // " stripped and its line break kept.
        assertEquals("Adds two\nnumbers.", doc.getGeneralDescription());
        // Both @param explanations come back in source order, skipping the @return between them;
        // the continuation line is joined with "\n" after its indentation is dropped.
        assertEquals(Arrays.asList("a the first\nof two", "b the second"), doc.getTagExplanationList("param"));
        assertEquals(Arrays.asList("the sum"), doc.getTagExplanationList("return"));
        // A tag that never appears gives null rather than an empty list.
        assertNull(doc.getTagExplanationList("throws"));
    }

    @Test
    public void job9FindsTheJavadocOfADeclaration() {
        ASTCommentManager mgr = new ASTCommentManager();
        ASTComment doc = new ASTComment("/** first */", 1, 2, ASTComment.MULTI_LINE_COMMENT);
        mgr.addComment(doc);
        mgr.addComment(new ASTComment("// plain", 3, 3, ASTComment.SINGLE_LINE_COMMENT));
        assertSame(doc, mgr.getLastJavaDocComment(4));
        assertNull(mgr.getLastJavaDocComment(1));

        mgr.setMarker(4);
        assertNull(mgr.getLastJavaDocComment(4));
        ASTComment later = new ASTComment("/** later */", 5, 5, ASTComment.MULTI_LINE_COMMENT);
        mgr.addComment(later);
        // A javadoc added after the marker is found again.
        assertSame(later, mgr.getLastJavaDocComment(6));
        mgr.enable(false);
        // Once the manager is disabled, every lookup gives null.
        assertNull(mgr.getLastJavaDocComment(6));
    }

    @Test
    public void job10ModelsASourceFile() {
        APTClass outer = new APTClass("Outer", new ASTModifier(1), null);
        APTClass in = new APTClass("In", new ASTModifier(8), null);
        outer.addInnerClass(in);
        APTField fld = new APTField("x", new ASTTypeSignature(ASTTypeSignature.AST_INT), new ASTModifier());
        outer.addField(fld);
        APTFile file = new APTFile("Outer.java");
        file.addClass(outer);
        file.setPackageName("p");
        // prepare() runs after the package is set; it turns "Outer" into "p.Outer" and links the
        // field back to its class.
        file.prepare();
        assertEquals("p.Outer", outer.getQualifiedName());
        assertSame(outer, fld.getEnclosingClass());

        // resolveClassName walks the inner classes, joining their names to the outer name with '$'
        // and setting each inner class's outer link.
        outer.resolveClassName("p", "", null);
        assertEquals("p.Outer", outer.getQualifiedName());
        assertEquals("p.Outer$In", in.getQualifiedName());
        assertSame(outer, in.getOuterClass());
        // With an empty package the name gets no leading dot.
        outer.resolveClassName("", "", null);
        assertEquals("Outer$In", in.getQualifiedName());

        fld.setLineNumber(3);
        // With only a start line set, the end line equals it.
        assertEquals(3, fld.getEndLineNumber());
        fld.setDeprecated();
        assertTrue(fld.isDeprecated());
        assertFalse(fld.isSynthesized());
        outer.addProperty("filename", "Outer.java");
        assertEquals("Outer.java", outer.getProperty("filename"));
        APTProject project = new APTProject("lib");
        project.getFileList().add(file);
        // A project prints as its name.
        assertEquals("lib", project.toString());

        assertEquals(APT_CLASS_ELEMENT_TYPE.APT_FIELD, fld.getElementType());
        assertEquals(APT_CLASS_ELEMENT_TYPE.APT_INSTANCE_INITIALIZER, new APTInstanceInitializer().getElementType());
        assertEquals(APT_CLASS_ELEMENT_TYPE.APT_CONSTRUCTOR, new APTConstructor("C").getElementType());
        assertEquals(APT_CLASS_ELEMENT_TYPE.APT_METHOD, new APTMethod("m", null, null).getElementType());
        assertEquals(APT_CLASS_ELEMENT_TYPE.APT_STATIC_INITIALIZER, new APTStaticInitializer().getElementType());
        assertEquals(APT_CLASS_ELEMENT_TYPE.APT_CLASS, outer.getElementType());
        assertEquals(APT_CLASS_ELEMENT_TYPE.APT_INTERFACE, new APTInterface("I", null).getElementType());
    }

    @Test
    public void job11PrintsTypesAndModifiers() {
        // The second argument is the array depth, so 2 gives two bracket pairs in toString and two
        // '[' in the descriptor.
        ASTTypeSignature strings = new ASTTypeSignature("java.lang.String", 2);
        assertEquals("java.lang.String[][]", strings.toString());
        // getSignature uses the JVM descriptor form, with slashes and an L...; wrapper.
        assertEquals("[[Ljava/lang/String;", strings.getSignature());
        APTInterface cls = new APTInterface("List", null);
        cls.setPackageName("java.util");
        // toSimpleString drops the package set on the class.
        assertEquals("List", new ASTTypeSignature(cls).toSimpleString());
        assertEquals("[J", new ASTTypeSignature(ASTTypeSignature.AST_LONG, 1).getSignature());

        ASTModifier mod = new ASTModifier(ASTModifier.AST_MODIFIER_NATIVE | ASTModifier.AST_MODIFIER_FINAL);
        // add merges the second set of flags into the first.
        mod.add(new ASTModifier(ASTModifier.AST_MODIFIER_SYNCHRONIZED | ASTModifier.AST_MODIFIER_PUBLIC
                | ASTModifier.AST_MODIFIER_STATIC));
        // Flags print in a fixed order, whatever order they were combined in.
        assertEquals("public static final synchronized native", mod.toString());
        assertTrue(mod.isPublic());
        assertFalse(mod.isPackage());
        // A modifier that holds only the interface flag still counts as empty.
        assertTrue(new ASTModifier(ASTModifier.AST_MODIFIER_INTERFACE).isEmpty());
    }
}
