package biz.talrenor.platform.generic.shared.obfuscation;

import biz.talrenor.platform.generic.shared.Utils;

import java.util.List;

public class ObfuscatorUtils {
    /**
     * Lookup table of plain characters; a character's index here selects its replacement in
     * target, so the two strings are read position by position together.
     */
    private static String source= "<>abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+-_@,.'";
    private static String target= "dhpHL-zbn,qW9I7@aB5RjV_4y<>XvGQPDrYNS1CJ3EUTi'sku6o0Flxc e2AM+m.tZO8gfKw";


    /**
     * Builds a new array of the same length, so the output length always equals the input length;
     * for example, the character at index 5 of source becomes target's index-5 character.
     */
    public static String obfuscate(String text){
        if(text==null){
            return null;
        }

        char[] chars= new char[text.length()];
        for(int i=0; i< text.length(); i++){
            char c = text.charAt(i);
            // indexOf gives the first match, and -1 means the character is copied as it stands.
            int index = source.indexOf(c) ;
            if(index < 0){
                chars[i] =c;
            }
            else{
                try {
                    chars[i] = target.charAt(index);
                } catch (Exception ex){
                    Utils.printToConsole("charactor not found: "+ c);
                }
            }
        }
        return new String(chars);
    }

    /**
     * Reverse lookup: a character found in target becomes the source character at the same index,
     * and any other character is kept as it is.
     */
    public static String illuminate(String text){
        if(text==null){
            return null;
        }

        char[] chars= new char[text.length()];
        for(int i=0; i< text.length(); i++){
            char c = text.charAt(i);
            int index = target.indexOf(c) ;
            if(index >= 0){
                chars[i] =source.charAt(index);
            }
            else{
                chars[i] =text.charAt(i);

            }
        }
        return new String(chars);

    }


    public static void obfuscateObject(Obfuscated obj) {
        if(obj!=null){
            obj.obfuscateFields();
        }
    }

    public static void illuminateObject(Obfuscated obj) {
        if(obj!=null){
            obj.illuminateFields();
        }
    }

    public static void obfuscateList(List objList) {
        if(objList != null){
            for (Object object : objList) {
                if(object!=null && object instanceof Obfuscated){
                    obfuscateObject((Obfuscated) object);
                }
                else if(object!=null && object instanceof String){
                    obfuscate((String)object);
                }
            }
        }
    }


    public static void illuminateList(List objList) {
        if(objList != null){
            for (Object object : objList) {
                if(object!=null && object instanceof Obfuscated){
                    illuminateObject((Obfuscated) object);
                }
                else if(object!=null && object instanceof String){
                    illuminate((String)object);
                }
            }
        }
    }


    /**
     * Console demo that encodes one literal, decodes another and prints both.
     */
    public static void main(String[] args) {
        String t1 = "this 3 is a test31";
        String t2 = "xll ";

        t1=obfuscate(t1);
        t2=illuminate(t2);

        System.out.println("Strings:\n"+t1+"\n"+t2);
    }

}
