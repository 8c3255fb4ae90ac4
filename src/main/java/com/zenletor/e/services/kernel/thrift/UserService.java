/*
 * Sends getUser and updateUser as Thrift calls by hand. Each call writes a CALL message with the
 * next seqid, an argument struct with its fields and a field stop, then flushes. It then reads the
 * reply at once in receiveSuccess, which throws on an exception message or a wrong seqid and
 * returns field 0. Since seqid_ and both protocols belong to one client, calls on a client must
 * not overlap.
 */
package com.zenletor.e.services.kernel.thrift;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class UserService {

	public static class Client extends TServiceClient {

		private static final TStruct GET_USER_ARGS_DESC = new TStruct("getUser_args");
		private static final TStruct UPDATE_USER_ARGS_DESC = new TStruct("updateUser_args");

		/**
		 * The field ids apply per argument struct: name in getUser_args and vId in updateUser_args
		 * both use id 2, and type is id 1 in both.
		 */
		private static final TField TYPE_FIELD_DESC = new TField("type",
				TType.STRING, (short) 1);
		private static final TField NAME_FIELD_DESC = new TField("name",
				TType.STRING, (short) 2);
		private static final TField V_ID_FIELD_DESC = new TField("vId",
				TType.I32, (short) 2);
		private static final TField PASSWORD_FIELD_DESC = new TField(
				"password", TType.STRING, (short) 3);
		private static final TField VERSION_FIELD_DESC = new TField("version",
				TType.STRING, (short) 4);
		private static final TField IP_FIELD_DESC = new TField("ip",
				TType.STRING, (short) 5);

		public Client(TProtocol prot) {
			super(prot);
		}

		/**
		 * A null type or name is left out of the struct instead of being sent empty.
		 */
		public User getUser(String type, String name) throws TException {
			sendBegin("getUser", GET_USER_ARGS_DESC);
			writeString(TYPE_FIELD_DESC, type);
			writeString(NAME_FIELD_DESC, name);
			sendEnd();
			// receiveSuccess is called with TType.STRUCT, so its non-boolean branch builds the
			// User that is cast here.
			return (User) receiveSuccess("getUser", TType.STRUCT);
		}

		public boolean updateUser(String type, int vId, String password,
				String version, String ip) throws TException {
			sendBegin("updateUser", UPDATE_USER_ARGS_DESC);
			writeString(TYPE_FIELD_DESC, type);
			// vId is an int and is always written, unlike the string fields that writeString skips
			// when null.
			oprot_.writeFieldBegin(V_ID_FIELD_DESC);
			oprot_.writeI32(vId);
			oprot_.writeFieldEnd();
			writeString(PASSWORD_FIELD_DESC, password);
			writeString(VERSION_FIELD_DESC, version);
			writeString(IP_FIELD_DESC, ip);
			sendEnd();
			return (Boolean) receiveSuccess("updateUser", TType.BOOL);
		}

		private void sendBegin(String methodName, TStruct args) throws TException {
			// The counter goes up before each call, and receiveSuccess checks the reply against
			// this value; for example, the third call on a client sends seqid 3.
			oprot_.writeMessageBegin(new TMessage(methodName, TMessageType.CALL, ++seqid_));
			oprot_.writeStructBegin(args);
		}

		private void writeString(TField field, String value) throws TException {
			if (value != null) {
				oprot_.writeFieldBegin(field);
				oprot_.writeString(value);
				oprot_.writeFieldEnd();
			}
		}

		private void sendEnd() throws TException {
			// The stop field closes the argument struct, and the flush pushes the whole message
			// out through the transport before the reply is read.
			oprot_.writeFieldStop();
			oprot_.writeStructEnd();
			oprot_.writeMessageEnd();
			oprot_.getTransport().flush();
		}

		// reads the result struct of methodName and hands back its field 0 "success"
		private Object receiveSuccess(String methodName, byte type) throws TException {
			TMessage msg = iprot_.readMessageBegin();
			// An error from the server arrives as an EXCEPTION message, which is read to its end
			// and thrown as TApplicationException.
			if (msg.type == TMessageType.EXCEPTION) {
				TApplicationException x = TApplicationException.read(iprot_);
				iprot_.readMessageEnd();
				throw x;
			}
			if (msg.seqid != seqid_) {
				throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID,
						methodName + " failed: out of sequence response");
			}
			Object success = null;
			iprot_.readStructBegin();
			while (true) {
				TField field = iprot_.readFieldBegin();
				if (field.type == TType.STOP) {
					break;
				}
				// Only field 0 of the expected type is kept, and any other field is skipped with
				// TProtocolUtil.skip; a field 0 of another type is also skipped and ends in
				// MISSING_RESULT.
				if (field.id == 0 && field.type == type) {
					if (type == TType.BOOL) {
						success = iprot_.readBool();
					} else {
						User user = new User();
						user.read(iprot_);
						success = user;
					}
				} else {
					TProtocolUtil.skip(iprot_, field.type);
				}
				iprot_.readFieldEnd();
			}
			iprot_.readStructEnd();
			iprot_.readMessageEnd();
			// null means no matching field 0 arrived, while a false answer from updateUser is a
			// non-null Boolean and is returned normally.
			if (success == null) {
				throw new TApplicationException(TApplicationException.MISSING_RESULT,
						methodName + " failed: unknown result");
			}
			return success;
		}
	}
}
