package air.com.and.games505.gemsofwar;

public class GetVersionCode {

	/**
	 * Prints only the hard-coded version string, as one line.
	 */
	public static void main(String arg[]) {
		String VersionCode = "2.2.007";
		System.out.println(VersionCode);
	}
}
