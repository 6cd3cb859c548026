/*
 * Holds the Java side of a native library: static native entry points over strings, ints and
 * booleans, plus one static listener. dispatchLoaded and dispatchCode forward onLoaded and onCode
 * callbacks to that listener. The native methods resolve only once the library is loaded, e.g.
 * through AppUtils.init, and calling one earlier throws UnsatisfiedLinkError. Register the
 * listener with setListener before callbacks are expected, because a dispatch with no listener set
 * is dropped.
 */
package com.evnovo;

public final class NativeBridge2 {

    /**
     * This is the callback contract for the two dispatch methods. Each callback runs on whatever
     * thread calls the dispatch method.
     */
    public static interface Listener {
        public abstract void onLoaded();

        public abstract void onCode(int code);
    }

    /**
     * Only one listener is held; setting another replaces it, and passing null turns dispatch off.
     */
    private static Listener listener;

    /**
     * The private constructor keeps the class to its static members.
     */
    private NativeBridge2() {}

    // entry points the ad controller calls by name
    public static native String normalizeId( String value );

    /**
     * The behaviour of each native method lives in the loaded library. The Java name and parameter
     * types must match the native symbol exactly, so renaming a method or changing its parameters
     * breaks the binding when that method is called.
     */
    public static native String formatId( String value );

    public static native boolean isValid( String value );

    public static native void reportEvent( String value );

    public static native boolean ABFmizCpcVi();

    public static native void BoAA( int first , int second );

    public static native void CTJeYlGQxxZ( String value );

    public static native String EUFhTt( String value );

    public static native void FvmbqzIsiCwI( String value );

    public static native String GAwec( String value );

    public static native void HREaYXoIgNVuKxUDYX( int first , int second , int third , String text , int fourth );

    public static native int HaHyf();

    public static native boolean HgVQXccuCL( String value );

    public static native void IIhZZ( int number , String text );

    public static native boolean IQpCiHPSH( String value );

    public static native String JTqVulGgD( String value );

    public static native void JUODbNWEHcDw( String text , int first , int second );

    public static native void KYVKkwSHUf( int value );

    public static native void KdzKT( String value );

    public static native void KpLxQaMlElTKC( int first , int second );

    public static native int MjYvlQGTdK();

    public static native void NaprCiaOzSyiJaXL( int first , int second , int third , String text );

    public static native boolean NwEukJgzvSGlC( String text , int number );

    public static native boolean PYwF();

    public static native String PopVCDUTYQVj( String value );

    public static native String QOchtnBtfVnvmhFQq( String text , int first , int second , int third , int fourth , int fifth );

    public static native boolean QdeogzDb( String value );

    public static native boolean QnfCyRgVQQdgTumyNux( String value );

    public static native int TPLouYwYQ( String value );

    public static native void ThADoa( int first , int second , int third );

    public static native boolean TzrGMSkKy( String value );

    public static native String UfMVCjXKG( String first , String second );

    public static native void XFOH();

    public static native void XGGslRoUhTonMvZVxcwk( String value );

    public static native int XLvyChmqAkbFNXRdg( String value );

    public static native boolean XYWxkDYUCoYQd();

    public static native void XsCG();

    public static native int YAjqgWqMQxsKlqQOF();

    public static native void YsoPRIHlwA( int first , int second );

    public static native int ZsObjIeVHfITbOLmx();

    public static native String aVfIzXQLdopwCYaes();

    public static native void awsZzv();

    public static native void besoeo( int value );

    public static native String bzLeEk( String value );

    public static native boolean cexoSSTLUwmZ( String value );

    public static native void eGZFPJjcSVm( String value );

    public static native void fXzDH( String text , int first , int second , int third , int fourth );

    public static native void grLRgYBMZzjvmSD( String value );

    public static native void hFcDbKCLJmZ();

    public static native int hPcsYEtYUiqZRztpN( String text , int first , int second );

    public static native void iIdN( String value );

    public static native String jabgfw( String value );

    public static native boolean jlNaLQY( String value );

    public static native void mNwAmcYalxmaXlCtZQC();

    public static native void mfUHMp( String value );

    public static native void nIGid( int value );

    public static native void nzGdsl( int first , int second , int third );

    public static native void pLCngPyXdxfI( int first , int second );

    public static native void vGrHusonGvIN( int value );

    public static native boolean vmlWXP( String first , String second );

    public static native void xfTfVBsGKbZqgM( String value );

    public static native void ynQjjVkgDa( boolean value );

    /**
     * The bridge itself never reads these constants, and dispatchCode forwards any int unchanged,
     * whether or not it falls in this 0 to 8 range.
     */
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_EIGHT = 8;

    public static void dispatchLoaded() {
        // Copying the field into a local means a setListener(null) between the check and the call
        // cannot cause a NullPointerException.
        Listener currentListener = listener;
        if (currentListener != null) {
            currentListener.onLoaded();
        }
    }

    /**
     * The code is passed through unchanged to the current listener; with no listener set, it is
     * lost.
     */
    public static void dispatchCode(int code) {
        Listener currentListener = listener;
        if (currentListener != null) {
            currentListener.onCode( code );
        }
    }

    /**
     * The parameter shadows the field, so the assignment is qualified with the class name.
     */
    public static void setListener( final Listener listener ) {
        NativeBridge2.listener = listener;
    }
}
