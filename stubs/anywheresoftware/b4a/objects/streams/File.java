/*
 * Stand-in for the B4A runtime's File object: only Combine, which joins a folder and a file name.
 */
package anywheresoftware.b4a.objects.streams;

public class File {
    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }
}
