/*
 * Starts the stand-ins (BaiduServer with stubs/account.json, LicenceServer on the
 * port given as the fifth argument), runs the example against them and stops them.
 */
package stubs;

public class RunExample {

	public static void main(String[] args) throws Exception {
		BaiduServer.start("stubs/account.json");
		LicenceServer.start(Integer.parseInt(args[4]));
		try {
			example.Example.main(args);
		} finally {
			LicenceServer.stop();
			BaiduServer.stop();
		}
	}
}
