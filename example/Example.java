/*
 * Example: a caller of the kernel signs in, reads and changes the account, fetches
 * search pages on a pool and asks the user service for a user.
 * Arguments: user password captcha-code user-service-host user-service-port
 */
package example;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.thrift.TException;

import com.zenletor.e.services.kernel.entity.PlanEntity;
import com.zenletor.e.services.kernel.entity.UnitEntity;
import com.zenletor.e.services.kernel.entity.WordEntity;
import com.zenletor.e.services.kernel.fetch.TStreamFetch;
import com.zenletor.e.services.kernel.fetch.obj.MultiStreamDisp;
import com.zenletor.e.services.kernel.fetch.obj.SingleFetch;
import com.zenletor.e.services.kernel.fetch.obj.StreamHttp;
import com.zenletor.e.services.kernel.persistence.Params;
import com.zenletor.e.services.kernel.pool.BaseCallable;
import com.zenletor.e.services.kernel.processor.ResponseParser;
import com.zenletor.e.services.kernel.thrift.ServiceClient;

public class Example {

	public static void main(String[] args) throws Exception {
		// The casId and token read after sign-in come from this same client object, so the captcha
		// fetch, the sign-in and those reads have to go through one instance.
		StreamHttp http = MultiStreamDisp.getInstance().getIdleHttp();
		SingleFetch fetch = new SingleFetch(http);
		// Only the size of the captcha image is printed; the code sent with the sign-in is the one
		// given in args[2].
		System.out.println("captcha image: " + fetch.fetchIdentifyingCode().length + " bytes");
		// Returning on a refused sign-in leaves Params unset, so none of the fetches below run
		// without a casId and token.
		if (!fetch.doConnect(args[0], args[1], args[2])) {
			System.out.println("sign-in refused");
			return;
		}
		// The static TStreamFetch calls below take no client or token argument, so the session
		// values are copied into the Params singleton before the first of them.
		Params.getInstance().setCasId(http.getCasId());
		Params.getInstance().setToken(http.getToken());
		System.out.println("signed in: casId " + http.getCasId());

		// The account tree is walked two levels deep: the casId as node id yields plans, then each
		// planId yields that plan's units, at one request per plan.
		for (PlanEntity plan : ResponseParser.readPlanEntities(TStreamFetch
				.fetchAccountTreeChildrenNodes("{\"nodeid\":" + http.getCasId() + "}"))) {
			System.out.println("plan " + plan.planId + " " + plan.planName);
			for (UnitEntity unit : ResponseParser.readUnitEntities(TStreamFetch
					.fetchAccountTreeChildrenNodes("{\"nodeid\":" + plan.planId + "}")))
				System.out.println("  unit " + unit.unitId + " " + unit.unitName);
		}

		// get(0) throws IndexOutOfBoundsException when the word list comes back empty.
		WordEntity word = ResponseParser.readWordEntities(TStreamFetch
				.fetchMaterialWordinfo("{\"level\":\"wordinfo\",\"condition\":{}}")).get(0);
		// The same string goes into the modify request's winfoid array and is the key readWordstat
		// looks up in the response.
		String winfoid = String.valueOf(word.winfoId);
		StringBuffer changed = TStreamFetch.fetchMODKeyword("{\"winfoid\":[" + winfoid
				+ "],\"items\":{\"pausestat\":1,\"wordstat\":3}}");
		// The printed wordstat is read back from the modify response rather than taken from the
		// requested value 3.
		System.out.println("paused " + word.showWord + ", wordstat now " + ResponseParser.readWordstat(changed, winfoid));

		// The index page is fetched and its result dropped just before the request that follows.
		TStreamFetch.fetch_Fengchao_Idx();
		System.out.println("DWR: " + TStreamFetch.fetch_WordMgr_getWordInfoByStatAndName(String.valueOf(word.unitId), word.showWord));

		// With two threads the two tasks can run at once; each get blocks until its task ends and
		// wraps a task failure in ExecutionException.
		ExecutorService pool = Executors.newFixedThreadPool(2);
		Future<String> first = pool.submit(new BaseCallable(word.showWord));
		Future<String> second = pool.submit(new BaseCallable("flowers"));
		System.out.println("tasks: " + first.get() + ", " + second.get());
		pool.shutdown();

		try {
			// Only TException from getUser is caught; a non-numeric port makes Integer.parseInt
			// throw NumberFormatException, which leaves main.
			System.out.println("user: " + new ServiceClient(args[3], Integer.parseInt(args[4])).getUser("kernel", args[0]));
		} catch (TException e) {
			System.out.println("user service refused: " + e.getMessage());
		}
	}
}
