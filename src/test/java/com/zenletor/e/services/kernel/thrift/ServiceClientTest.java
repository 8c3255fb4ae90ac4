package com.zenletor.e.services.kernel.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

import stubs.LicenceServer;

public class ServiceClientTest {

	/**
	 * The last constructor value, 5000, and the final date are read back below as maxWordNumber
	 * and expiredDate.
	 */
	private final User user = new User(7, "demo", "2026-12-11", "2026-01-01", "2027-01-01", 3, "2.1", null, 5000);

	@Test
	public void licenceServiceRefuses() throws Exception {
		LicenceServer.start(19090);
		ServiceClient client = new ServiceClient("localhost", 19090);
		try {
			client.getUser("kernel", "demo");
			fail("the licence service grants nothing");
		} catch (TApplicationException e) {
			assertEquals(TApplicationException.MISSING_RESULT, e.getType());
		}
		assertFalse(client.updateUser("kernel", 7, "secret", "2.1", "localhost"));
	}

	@Test
	public void userThroughBinaryProtocol() throws Exception {
		// The memory buffer serves as both sink and source, so the read consumes exactly the bytes
		// the write produced.
		TMemoryBuffer buffer = new TMemoryBuffer(256);
		user.write(new TBinaryProtocol(buffer));
		User read = new User();
		read.read(new TBinaryProtocol(buffer));
		assertEquals(user, read);
		assertEquals(5000, read.maxWordNumber);
	}

	@Test
	public void userThroughJavaSerialization() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(user);
		out.close();
		// The copy must compare equal to the original field by field.
		User read = (User) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(user, read);
		assertEquals("2027-01-01", read.expiredDate);
	}
}
