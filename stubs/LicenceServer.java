/*
 * Stand-in for the vendor's user and licence service: a Thrift server (framed
 * transport, binary protocol, as ServiceClient speaks) on a local port given to it.
 * It always refuses, whatever it is sent: getUser finds no user (the reply holds no
 * result) and updateUser answers false.
 */
package stubs;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TSimpleServer;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TServerSocket;

public class LicenceServer implements TProcessor {

	private static TServer server;

	public static synchronized void start(int port) throws TException {
		if (server != null)
			return;
		TServerSocket socket = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		server = new TSimpleServer(new TServer.Args(socket).processor(new LicenceServer())
				.transportFactory(new TFramedTransport.Factory()).protocolFactory(new TBinaryProtocol.Factory()));
		Thread thread = new Thread(server::serve);
		thread.setDaemon(true);
		thread.start();
	}

	public static synchronized void stop() {
		server.stop();
		server = null;
	}

	public boolean process(TProtocol in, TProtocol out) throws TException {
		TMessage call = in.readMessageBegin();
		TProtocolUtil.skip(in, TType.STRUCT);
		in.readMessageEnd();
		out.writeMessageBegin(new TMessage(call.name, TMessageType.REPLY, call.seqid));
		out.writeStructBegin(new TStruct(call.name + "_result"));
		if (call.name.equals("updateUser")) {
			out.writeFieldBegin(new TField("success", TType.BOOL, (short) 0));
			out.writeBool(false);
			out.writeFieldEnd();
		}
		out.writeFieldStop();
		out.writeStructEnd();
		out.writeMessageEnd();
		out.getTransport().flush();
		return true;
	}
}
