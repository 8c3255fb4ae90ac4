/*
 * Calls a remote UserService over Thrift, opening a fresh socket connection with framed transport
 * and binary protocol for each call and closing it afterward. The host and port given at
 * construction are the only shared state. Each method builds its own transport, so calls need no
 * prior setup or order.
 */
package com.zenletor.e.services.kernel.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class ServiceClient {

    private String srvIp;
    private int srvPort;
	
	public ServiceClient(String srvIp, int srvPort){
        this.srvIp = srvIp;
        this.srvPort = srvPort;
    }
	
	public User getUser(String type, String name) throws TException{

        TTransport transport = new TFramedTransport(new TSocket(srvIp, srvPort));
        TProtocol protocol = new TBinaryProtocol(transport);
        UserService.Client client = new UserService.Client(protocol);

        // If opening fails, the TException escapes before the try block, so close is skipped for a
        // transport that never opened.
        transport.open();

        User user;
        try {
            user = client.getUser(type, name);
        } finally {
            transport.close();
        }

        return user;
    }

    public boolean updateUser(String type, int vId, String password, String version, String ip) throws TException{

        // The false default is never returned: the call either assigns ret or throws.
        boolean ret = false;

        TTransport transport = new TFramedTransport(new TSocket(srvIp, srvPort));
        TProtocol protocol = new TBinaryProtocol(transport);
        UserService.Client client = new UserService.Client(protocol);

        transport.open();

        try {
            ret = client.updateUser(type, vId, password, version, ip);
        } finally {
            transport.close();
        }

        return ret;
    }
}
