/*
 * Prints a fixed version string to standard output when run as a program.
 */
package air.com.and.games505.gemsofwar;

public class GetVersionCode {

	public static void main(String arg[]) {
		System.out.println("2.2.007");
	}
}
