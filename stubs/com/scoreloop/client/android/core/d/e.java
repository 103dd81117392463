/*
 * Stand-in for the score service client's callback (the service's own library is not served by
 * any registry). It hears the outcome of one submit: a result, or the exception that stopped it.
 */
package com.scoreloop.client.android.core.d;

public interface e {
	void a(a result);

	void a(Exception exception);
}
