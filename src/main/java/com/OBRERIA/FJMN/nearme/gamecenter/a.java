package com.OBRERIA.FJMN.nearme.gamecenter;

public class a{

    private static final String libraryName = "";

    public a() { }

    public static void test(){

    }

    /**
     * Native method returning a transformed value for the given key.
     * @param hashKey to transform
     * @return the transformed value
     */
    public static native String d(String hashKey);

    /**
     * Native method returning the ads ctr value for the given key.
     * @param transformedHashKey the key to compute the ctr for
     * @return an int representing the ctr
     */
    public static native int a(String transformedHashKey);

    public static native int b();

    /**
     * Method for loading the native library of the current SDK.
     * @return true when the library was loaded, false otherwise
     */
    public static final boolean loadNativeLibrary(){
        try{
            System.loadLibrary(libraryName);
            return true;
        } catch(Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return false;
    }
}
