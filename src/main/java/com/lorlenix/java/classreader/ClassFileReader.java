package com.lorlenix.java.classreader;

import com.lorlenix.java.ast.APTClass;
import com.lorlenix.java.ast.APTConstructor;
import com.lorlenix.java.ast.APTField;
import com.lorlenix.java.ast.APTFormalParameterNode;
import com.lorlenix.java.ast.APTInterface;
import com.lorlenix.java.ast.APTMethod;
import com.lorlenix.java.ast.APTStaticInitializer;
import com.lorlenix.java.ast.ASTClassFileInfo;
import com.lorlenix.java.ast.ASTModifier;
import com.lorlenix.java.ast.ASTTypeSignature;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Class description:
 *
 * Class provides method to read a class file and to create
 * class API information.
 * 
 * All the parsing of the class file occurs in the "ClassFile" class.
 * 
 * This class uses parsed content to create ASTS from class file format
 */

public class ClassFileReader {

    /**
     * Holds the parsed class file; every later step reads its constant pool and counts, so read()
     * must run before makeClass().
     */
    private ClassFile cf = null;
    /**
     * Used as the name of every parameter, since a method descriptor carries types only.
     */
    private static String dummyname = "unk";

    /**
     * Optional; when null, makeClass still builds the tree but no callbacks run. It is also passed
     * to jcl.findClass for inner classes, so set it before makeClass.
     */
    private ASTClassFileInfo handler = null;

    /**
     * This class constructor which reads the InputStream of a class file
     * This method creates a ClassFile object which populates the data from
     * class file.
     * @param is InputStream of Java Class which would be read.
     */
    public ClassFileReader(InputStream is) {
        cf = new ClassFile(is);
    }

    public ClassFile getClassFile() {
        return cf;
    }

    /**
     * Method is responsible for reading the data from the input stream.
     *
     * It is required to call this method after instantiation of class
     * unless user is planning to manipulate the class file.
     *
     * @exception IOException if IO error, or if the stream is not a class file.
     */
    public void read() throws IOException {
        if (!cf.read()) {
            throw new IOException("Not a class file");
        }
    }

    /**
     * Method makes a class which would be used to get class binary data
     *
     * @param jcl loader used to read inner classes, may be null
     * @return APTInterFace APTTree classfile information
     */

    public APTInterface makeClass(JavaClassLoader jcl) {
        // The tree is built in a fixed order: header, interfaces, class attributes, fields,
        // methods, then handlers. The handlers read the elements the prepare steps store in each
        // FieldMethodInfo.
        APTInterface akt = null;

        // bit 0x20 is ACC_SUPER for classes and is not kept as a modifier
        ASTModifier am = new ASTModifier(cf.getAccessFlag() & (~ACCESS_FLAG.ACC_SYNCHRONIZED));

        // this_class indexes a Class entry whose name_index points at the Utf8 name in slash form,
        // e.g. "java/util/Map$Entry".
        ConstantClassInfo classinfo = (ConstantClassInfo) cf.constant_pool[cf.this_class];
        ConstantUtf8Info cutf8info = (ConstantUtf8Info) cf.constant_pool[classinfo.name_index];

        String classname = cutf8info.value;
        classname = classname.replace('/', '.');
        String classname1 = cutf8info.value;
        String packagename = "#default";
        String baseclass = null;

        // className keeps the full dotted name; it is compared below with the outer class names of
        // InnerClasses entries.
        String className = classname;

        // Splits at the last dot: "java.util.Map$Entry" gives classname "Map$Entry" and package
        // "java.util". With no dot the package stays "#default".
        int pos = classname.lastIndexOf('.');
        if (pos != -1) {
            classname = classname.substring(pos + 1);
            packagename = className.substring(0, pos);
        }


        // In the class-file format, 0 means there is no superclass, as for java.lang.Object;
        // baseclass then stays null.
        if (cf.super_class != 0) {
            ConstantClassInfo bci = (ConstantClassInfo) cf.constant_pool[cf.super_class];
            cutf8info = (ConstantUtf8Info) cf.constant_pool[bci.name_index];
            baseclass = cutf8info.value.replace('/', '.');
        }
        // Interfaces get no base class, even though their super_class names java.lang.Object.
        if (((cf.getAccessFlag()) & ACCESS_FLAG.ACC_INTERFACE) != 0) {
            akt = new APTInterface(classname, am);
        } else {
            ASTTypeSignature ts = new ASTTypeSignature(baseclass);
            akt = new APTClass(classname, am, ts);
        }
        if (cf.getInterfaceCount() != 0) {
            for (int i = 0; i < cf.getInterfaceCount(); i++) {
                // Each interfaces[] entry is a constant pool index to a Class entry, not a name.
                ConstantClassInfo ic = (ConstantClassInfo) cf.constant_pool[cf.interfaces[i]];
                cutf8info = (ConstantUtf8Info) cf.constant_pool[ic.name_index];
                String iface = cutf8info.value.replace('/', '.');
                akt.addImplementingInterface(new ASTTypeSignature(iface));
            }
        }
        akt.setPackageName(packagename);

        boolean is_class_deprecated = false;
        // set the variable for it having inner classes or not
        // -1 until an InnerClasses attribute is found
        // 1 has inner classes
        akt.setHasInner(-1);
        // Only SourceFile, InnerClasses and Deprecated are used; any other attribute is passed
        // over.
        if (cf.getAttributesCount() > 0) {
            for (int i = 0; i < cf.getAttributesCount(); i++) {
                if (cf.attributes[i] instanceof SourceFileAttribute) {
                    SourceFileAttribute ca = (SourceFileAttribute) cf.attributes[i];
                    cutf8info = (ConstantUtf8Info) cf.constant_pool[ca.sourcefile_index];
                    akt.addProperty("filename", cutf8info.value);
                } else if (cf.attributes[i] instanceof InnerClassAttribute) {
                    InnerClassAttribute ica = (InnerClassAttribute) cf.attributes[i];
                    int count = ica.number_of_classes;
                    // Set as soon as the attribute exists, even when no entry below matches, so 1
                    // does not mean an inner class was added.
                    akt.setHasInner(1);
                    for (int i3 = 0; i3 < count; i3++) {
                        InnerClassInfo ici = ica.classes[i3];

                        String name1 = "", name2 = "", name3 = "";
                        // A zero index means the item is absent, as for local or anonymous
                        // classes; the name then stays empty.
                        if (ici.outer_class_info_index != 0) {
                            ConstantClassInfo cla = (ConstantClassInfo)
                                    cf.constant_pool[ici.outer_class_info_index];
                            ConstantUtf8Info cut8nfo = (ConstantUtf8Info)
                                    cf.constant_pool[cla.name_index];
                            name1 = cut8nfo.value;
                        }
                        if (ici.inner_class_info_index != 0) {
                            ConstantClassInfo cla = (ConstantClassInfo)
                                    cf.constant_pool[ici.inner_class_info_index];
                            ConstantUtf8Info cut8nfo = (ConstantUtf8Info)
                                    cf.constant_pool[cla.name_index];
                            name2 = cut8nfo.value;
                        }
                        if (ici.inner_name_index != 0) {
                            ConstantUtf8Info cut8nfo = (ConstantUtf8Info)
                                    cf.constant_pool[ici.inner_name_index];
                            name3 = cut8nfo.value;
                        }
                        // Outer names are in slash form, so they are dotted before comparing with
                        // className. Only classes directly nested in this one are loaded, and only
                        // when a loader is given.
                        String compstr = name1.replace('/', '.');
                        if ((compstr.compareTo(className) == 0) &&
                                !(name2.equals("")) && jcl != null
                                && ClassLoaderUtil.canLoadInner()) {

                            // New inner class is found
                            APTInterface aptcls = null;
                            try {
                                // The inner name is passed to the loader still in slash form,
                                // together with this reader's handler.
                                aptcls = jcl.findClass(name2, handler);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            if (akt != null && aptcls != null) {
                                akt.addInnerClass(aptcls);
                            }
                        }
                    }
                } else if (cf.attributes[i] instanceof DeprecatedAttribute) {
                    DeprecatedAttribute deattr = (DeprecatedAttribute) cf.attributes[i];
                    is_class_deprecated = true;
                }
            }
        }
        // Fields and methods are added after the class attributes and before
        // prepareEnclosingClass.
        prepareFields(akt);
        prepareMethods(akt, classname);

        akt.prepareEnclosingClass();
        if (is_class_deprecated) {
            akt.setDeprecated();
        }
        // Runs last, after every FieldMethodInfo has its tree element in clselm.
        callHandlers(akt);
        return akt;
    }

    /**
     * Method prepares the fields of a class and attaches them to the akt class.
     *
     * @param akt APTInterface class to which field information must be added
     */
    private void prepareFields(APTInterface akt) {
        // Each field keeps its tree element in fmi.clselm, which callFieldHandler reads later.
        if (cf.getFieldCount() > 0) {
            ConstantUtf8Info cutf8info = null;

            for (int i = 0; i <
                    cf.getFieldCount(); i++) {
                FieldMethodInfo fmi = cf.fields[i];

                cutf8info = (ConstantUtf8Info) cf.
                        constant_pool[fmi.getNameIndex()];
                String fieldname = cutf8info.value;

                ASTModifier flags = new ASTModifier(fmi.getAccessFlags());
                cutf8info =
                        (ConstantUtf8Info) cf.constant_pool[fmi.getSignatureIndex()];
                String signature = cutf8info.value;
                ASTTypeSignature ts = new ASTTypeSignature();
                // A field descriptor holds one type, e.g. "[I" gives int with dimension 1.
                parseSignatureString(signature.replace('/', '.'), 0, ts);
                APTField aptf = new APTField(fieldname, ts, flags);
                boolean is_deprecated = false;
                boolean is_synthetic = false;
                if (fmi.getAttributeCount() > 0) {
                    for (int j = 0; j < fmi.getAttributeCount(); j++) {
                        if (fmi.attributes[j] instanceof ConstantValueAttribute) {
                            ConstantValueAttribute cva = (ConstantValueAttribute)
                                    fmi.attributes[j];
                        } else if (fmi.attributes[j] instanceof SyntheticAttribute) {
                            is_synthetic = true;
                        } else if (fmi.attributes[j] instanceof DeprecatedAttribute) {
                            is_deprecated = true;
                        }
                    }
                }
                if (is_synthetic) {
                    aptf.setSynthesized();
                }
                if (is_deprecated) {
                    aptf.setDeprecated();
                }
                akt.addField(aptf);
                fmi.clselm = aptf;
            }
        }
    }

    /**
     * Method prepares the class methods from the class File and attaches them to the class
     *
     * This methods also loads the constructor both the static and non static one.
     *
     * @param akt APTInterface class to which methods are added
     * @param className String  name of the class for which methods are created
     */
    private void prepareMethods(APTInterface akt, String className) {
        if (cf.getMethodCount() > 0) {
            ConstantUtf8Info cutf8info = null;

            for (int i = 0; i <
                    cf.getMethodCount(); i++) {
                FieldMethodInfo fmi = cf.methods[i];
                // Cleared first, so an element left from an earlier makeClass on the same
                // ClassFile is not reused.
                fmi.clselm = null;
                cutf8info = (ConstantUtf8Info) cf.
                        constant_pool[fmi.getNameIndex()];
                String methodname = cutf8info.value;

                cutf8info = (ConstantUtf8Info) cf.constant_pool[fmi.getSignatureIndex()];
                String signature = cutf8info.value;
                CodeAttribute ca = null;
                boolean is_deprecated = false;
                boolean is_synthetic = false;
                ExceptionsAttribute ea = null;
                Vector exceptions = null;

                // Attribute order does not matter, since flags and the throws list are collected
                // before the element is built.
                if (fmi.getAttributeCount() > 0) {
                    for (int j = 0; j < fmi.getAttributeCount(); j++) {
                        if (fmi.attributes[j] instanceof ExceptionsAttribute) {
                            ea = (ExceptionsAttribute)
                                    fmi.attributes[j];
                            for (int k = 0; k < ea.number_of_exceptions; k++) {
                                ConstantClassInfo cci = (ConstantClassInfo)
                                        cf.constant_pool[ea.exception_index_table[k]];
                                cutf8info = (ConstantUtf8Info)
                                        cf.constant_pool[cci.name_index];
                                // The list is created only when exceptions are declared; methods
                                // without a throws clause get null, not an empty Vector.
                                if (exceptions == null) {
                                    exceptions = new Vector();
                                }
                                String exc_name = cutf8info.value.replace('/', '.');
                                ASTTypeSignature astnd = new ASTTypeSignature(exc_name);
                                exceptions.add(astnd);
                            }
                        } else if (fmi.attributes[j] instanceof CodeAttribute) {
                            ca = (CodeAttribute) fmi.attributes[j];
                            if (ca.code_length > 0) {
                                // the code itself is not tracked
                            }
                        } else if (fmi.attributes[j] instanceof SyntheticAttribute) {
                            is_synthetic = true;
                        } else if (fmi.attributes[j] instanceof DeprecatedAttribute) {
                            is_deprecated = true;
                        } else if (fmi.attributes[j] == null) {
                        }
                    }
                }
                // First we add the constructors.
                // A method is kept in the same variable type as a constructor.

                // bits 0x40 and 0x80 are ACC_BRIDGE and ACC_VARARGS for methods and are not kept
                // as modifiers
                int mflags = fmi.getAccessFlags() & ~(ACCESS_FLAG.ACC_VOLATILE | ACCESS_FLAG.ACC_TRANSIENT);
                APTConstructor amb = null;
                // <clinit> is set as the static initializer and is not added as a method.
                if (methodname.equals("<clinit>")) {
                    //this is class initializer
                    //this is a static constructor
                    //treat it as such
                    APTStaticInitializer aci = new APTStaticInitializer();
                    akt.setStaticInitializer(aci);
                    fmi.clselm = aci;
                } else if (methodname.equals("<init>")) {
                    // <init> descriptors return void, so ts is parsed but the constructor takes
                    // the simple class name and no return type.
                    ASTTypeSignature ts = new ASTTypeSignature();
                    ASTModifier mf = new ASTModifier(mflags);
                    Vector parlist = getParameterList(signature, ts);

                    amb = new APTConstructor(className, mf, null);
                    amb.setArgumentList(parlist);
                    amb.setThrowsList((Vector) exceptions);
                    if (is_synthetic) {
                        amb.setSynthesized();
                    }
                    if (is_deprecated) {
                        amb.setDeprecated();
                    }
                    akt.addMethod(amb);
                } else {

                    ASTTypeSignature ts = new ASTTypeSignature();
                    ASTModifier mf = new ASTModifier(mflags);
                    Vector parlist = getParameterList(signature, ts);

                    // An APTMethod is stored in an APTConstructor variable, so callMethodHandler's
                    // APTConstructor check covers plain methods too.
                    amb = new APTMethod(methodname, mf, ts);
                    amb.setArgumentList(parlist);
                    amb.setThrowsList((Vector) exceptions);
                    if (is_synthetic) {
                        amb.setSynthesized();
                    }
                    if (is_deprecated) {
                        amb.setDeprecated();
                    }
                    akt.addMethod(amb);
                }
                if (amb != null) {
                    fmi.clselm = amb;
                }
            }
        }
    }

    /**
     * Method would get parameter list from the string descriptor and
     * from that create parameter list from them.
     *
     * @param descriptor method descriptor
     * @param returntype receives the return type of the method
     * @return Vector of Parameter List
     */
    private Vector getParameterList(String descriptor, ASTTypeSignature returntype) {
        // Example: "(I[Ljava/lang/String;)V" gives two parameters, int and String with dimension
        // 1, both named "unk", and return type void.
        int ind = descriptor.indexOf('(');
        int indr = descriptor.indexOf(')');
        Vector parlist = new Vector();
        if ((ind != -1) && (indr != -1)) {
            String pdesc = descriptor.substring(ind + 1, indr);
            int len = pdesc.length();
            int i = 0;
            while (i < len) {
                //now we would get the string in descriptor format
                String parname = dummyname;
                ASTModifier mf = new ASTModifier();
                ASTTypeSignature ts = new ASTTypeSignature();

                // Each call returns the index just past one parameter type, and that index drives
                // the loop.
                i = parseSignatureString(pdesc, i, ts);
                APTFormalParameterNode afpn = new APTFormalParameterNode(parname, ts, mf);
                parlist.add(afpn);
            }
        }
        // With no ')' indr is -1, so the whole descriptor is parsed as the return type and the
        // list stays empty.
        String tmp = descriptor.substring(indr + 1);
        parseSignatureString(tmp, 0, returntype);
        return parlist;
    }


    /**
     * Method checks a condition in place of the assert keyword.
     *
     * @param assertstmt boolean
     * @throws NullPointerException if assertstmt is false
     */
    public void assertCondition(boolean assertstmt) throws NullPointerException {
        // A false condition throws a bare NullPointerException with no message.
        if (!assertstmt) {
            throw new NullPointerException();
        }
    }

    /**
     * Method would convert the string array of descriptors to type identifier.
     *
     * @param descriptor Descriptor String
     * @param pos position to start dealing
     * @param ts APTTypeSignature where parsed data is converted.
     * @return position after the parsed type, or -1 if the type is unknown
     */
    private int parseSignatureString(String descriptor, int pos, ASTTypeSignature ts) {
        // type stays -1 when the type letter is unknown or an 'L' name has no closing ';'.
        int type = -1;
        int dim = 0;
        StringBuffer fname = new StringBuffer();
        int index = pos;
        // index must still be below len after the '[' prefix; otherwise charAt in the switch
        // throws StringIndexOutOfBoundsException.
        int len = descriptor.length();
        // Each leading '[' adds one dimension: "[[I" gives int with dim 2 and returns pos + 3.
        while ((index < len) && (descriptor.charAt(index) == '[')) {
            dim++;
            index++;
        }
        // type codes: 0 int, 1 boolean, 2 float, 3 double, 4 short,
        // 5 long, 6 byte, 7 char, 8 void, 9 class
        switch (descriptor.charAt(index++)) {
            case 'L':
                // Copies the name up to ';' and moves index past it, so "Ljava/lang/String;"
                // yields java.lang.String.
                while (index < len) {
                    if (descriptor.charAt(index) == ';') {
                        type = 9;
                        index++;
                        break;
                    }
                    fname.append(descriptor.charAt(index));
                    index++;
                }
                break;
            case 'B':
                type = 6;
                break;
            case 'C':
                type = 7;
                break;
            case 'S':
                type = 4;
                break;
            case 'I':
                type = 0;
                break;
            case 'J':
                type = 5;
                break;
            case 'D':
                type = 3;
                break;
            case 'F':
                type = 2;
                break;
            case 'V':
                type = 8;
                break;
            case 'Z':
                type = 1;
                break;
        }
        if (type == -1) {
            return -1;
        }
        if (type == 9) {
            String name1 = fname.toString();
            name1 = name1.replace('/', '.');
            // The result goes through set, so the caller's own object receives it.
            ts.set(new ASTTypeSignature(name1, dim));
        } else {
            ts.set(new ASTTypeSignature(type, dim));
        }
        return index;
    }

    /**
     * Method would callhandler assigned to the class by user.
     * Handler could be console main user interface or GUI
     */
    private void callHandlers(APTInterface akt) {
        // The class comes first, then fields, then methods; all are skipped when no handler is
        // set.
        if (handler != null) {
            handler.handleClass(akt, this);
            callFieldHandler();
            callMethodHandler();
        }
    }

    private void callMethodHandler() {
        if (handler != null) {
            if (cf.getMethodCount() > 0) {
                for (int i = 0; i <
                        cf.getMethodCount(); i++) {
                    FieldMethodInfo fmi = cf.methods[i];
                    // clselm holds an APTConstructor, which also covers APTMethod, or an
                    // APTStaticInitializer, as set by prepareMethods.
                    if (fmi.clselm != null) {
                        //this is normal method and call the handler
                        if (fmi.clselm instanceof APTConstructor) {
                            APTConstructor amb = (APTConstructor) fmi.clselm;
                            handler.handleMethod(amb, fmi, this);
                        } else if (fmi.clselm instanceof APTStaticInitializer) {
                            APTStaticInitializer asi = (APTStaticInitializer) fmi.clselm;
                            handler.handleStaticInitializer(asi, fmi, this);
                        }
                    } else {
                        System.out.println("Element missing " + cf.getMethodCount());
                    }
                }
            }
        }
    }

    private void callFieldHandler() {
        if (handler != null) {
            if (cf.getFieldCount() > 0) {
                for (int i = 0; i <
                        cf.getFieldCount(); i++) {
                    FieldMethodInfo fmi = cf.fields[i];
                    if ((fmi.clselm != null) && (fmi.clselm instanceof APTField)) {
                        APTField amb = (APTField) fmi.clselm;
                        handler.handleField(amb, fmi, this);
                    }
                }
            }
        }
    }


    public void setHandler(ASTClassFileInfo hnd) {
        // Takes effect on the next makeClass; elements already built are not revisited.
        handler = hnd;
    }

    /**
     * Values follow the class-file format, where some bits mean different things for classes,
     * fields and methods.
     */
    static class ACCESS_FLAG {
        final static int ACC_PUBLIC = 0X0001;
        final static int ACC_PRIVATE = 0X0002;
        final static int ACC_PROTECTED = 0X0004;
        final static int ACC_STATIC = 0X0008;
        final static int ACC_FINAL = 0X0010;
        final static int ACC_SYNCHRONIZED = 0X0020;
        final static int ACC_VOLATILE = 0X0040;
        final static int ACC_TRANSIENT = 0X0080;
        final static int ACC_NATIVE = 0X0100;
        final static int ACC_INTERFACE = 0X0200;
        final static int ACC_ABSTRACT = 0X0400;
    }

    public static void main(String[] args) throws IOException {
        // jcl stays null, so inner classes are never loaded from this entry point.
        JavaClassLoader jcl = null;
        // Expects exactly one argument, the class file path; with any other count it returns
        // silently.
        if (args.length != 1) {
            return;
        }

        FileInputStream fis = new FileInputStream(args[0]);
        ClassFileReader cfr = new ClassFileReader(fis);
        try {
            cfr.read();
        } finally {
            fis.close();
        }
        APTInterface aptcls = cfr.makeClass(jcl);
        System.out.println(aptcls.toString());
    }
}
