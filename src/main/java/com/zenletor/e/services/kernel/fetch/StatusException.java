/*
 * Thrown by the BasicFetch requests when the status is not 200.
 */
package com.zenletor.e.services.kernel.fetch;

@SuppressWarnings("serial")
public class StatusException extends Exception{
}
