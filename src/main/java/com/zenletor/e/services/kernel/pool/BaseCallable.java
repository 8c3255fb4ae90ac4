/*
 * Task for a thread pool that prints its string, passes it to DoNet.doSome, prints again and
 * returns the string upper-cased as its result.
 */
package com.zenletor.e.services.kernel.pool;

import java.util.concurrent.Callable;

public class BaseCallable implements  Callable<String>  {
	private String threadPoolTaskData; 
	public BaseCallable(String task){ 
		this.threadPoolTaskData = task;
	} 
	@Override
	public String call() throws Exception { 
		System.out.println("ECHO .." + this.threadPoolTaskData); 
		DoNet.doSome(threadPoolTaskData);
		System.out.println("ECHO2 .." + this.threadPoolTaskData); 
		return this.threadPoolTaskData.toUpperCase(); 
	}

}
