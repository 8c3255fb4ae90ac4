/*
 * Holds a nine-field user record and moves it through Apache Thrift protocols and Java
 * serialization. The three int fields track presence in a bit vector, while the six String fields
 * count as set when they are non-null. The accessors, clear, the copy constructor and compareTo
 * read and change that presence state. read fills fields by numeric id from any TProtocol, and
 * write emits them in id order. Java serialization is routed through both using the compact
 * protocol. Class loading first builds the name lookup in the nested _Fields enum, then a field
 * metadata map that is registered with Thrift's FieldMetaData.
 */
package com.zenletor.e.services.kernel.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class User implements TBase, Serializable, Cloneable {

	/**
	 * Struct descriptor passed to writeStructBegin; protocols that record struct names emit this
	 * one.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("User");

	/**
	 * Each descriptor pairs a name with its wire type and field id. read() matches the same ids 1
	 * to 9 and type codes 8 (TType.I32) and 11 (TType.STRING) as literals, so any change here must
	 * be repeated there and in _Fields.
	 */
	private static final TField V_ID_FIELD_DESC = new TField("vId",
			TType.I32, (short) 1);
	private static final TField V_NAME_FIELD_DESC = new TField("vName",
			TType.STRING, (short) 2);
	private static final TField CURRENT_DATE_FIELD_DESC = new TField(
			"currentDate", TType.STRING, (short) 3);
	private static final TField VALIDATE_DATE_FIELD_DESC = new TField(
			"validateDate", TType.STRING, (short) 4);
	private static final TField EXPIRED_DATE_FIELD_DESC = new TField(
			"expiredDate", TType.STRING, (short) 5);
	private static final TField LOGIN_TIMES_FIELD_DESC = new TField(
			"loginTimes", TType.I32, (short) 6);
	private static final TField VERSION_FIELD_DESC = new TField("version",
			TType.STRING, (short) 7);
	private static final TField COMPANY_FIELD_DESC = new TField("company",
			TType.STRING, (short) 8);
	private static final TField MAXWORDNUMBER_FIELD_DESC = new TField(
			"maxWordNumber", TType.I32, (short) 9);

	/**
	 * Public fields can be assigned directly, but for vId, loginTimes and maxWordNumber a direct
	 * write leaves the presence bit as it was, so isSet and compareTo still see the old flag.
	 */
	public int vId;
	/**
	 * String fields carry presence through nullness, so assigning null directly unsets the field.
	 */
	public String vName;
	public String currentDate;
	public String validateDate;
	public String expiredDate;
	public int loginTimes;
	public String version;
	public String company;
	public int maxWordNumber;

	/**
	 * Maps each field to its Thrift id and name. findByThriftId backs fieldForId, and findByName
	 * looks fields up by the names used in the descriptors above.
	 */
	public static enum _Fields implements TFieldIdEnum {
		V_ID((short) 1, "vId"), V_NAME((short) 2, "vName"), CURRENT_DATE(
				(short) 3, "currentDate"), VALIDATE_DATE((short) 4,
				"validateDate"), EXPIRED_DATE((short) 5, "expiredDate"), LOGIN_TIMES(
				(short) 6, "loginTimes"), VERSION((short) 7, "version"), COMPANY(
				(short) 8, "company"), MAX_WORD_NUMBER((short) 9,
				"maxWordNumber");

		/**
		 * Filled once by the static block below, keyed by getFieldName(), and only read after
		 * that.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
		private final short _thriftId;
		private final String _fieldName;

		public short getThriftFieldId() {
			return this._thriftId;
		}

		public String getFieldName() {
			return this._fieldName;
		}

		/**
		 * Returns null for ids outside 1 to 9. For example, findByThriftId(6) gives LOGIN_TIMES
		 * and findByThriftId(10) gives null.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return V_ID;
			case 2:
				return V_NAME;
			case 3:
				return CURRENT_DATE;
			case 4:
				return VALIDATE_DATE;
			case 5:
				return EXPIRED_DATE;
			case 6:
				return LOGIN_TIMES;
			case 7:
				return VERSION;
			case 8:
				return COMPANY;
			case 9:
				return MAX_WORD_NUMBER;
			}
			return null;
		}

		/**
		 * For callers that treat an unknown id as an error: findByThriftIdOrThrow(42) throws
		 * IllegalArgumentException with the message Field 42 doesn't exist!
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId
						+ " doesn't exist!");
			return fields;
		}

		/**
		 * Matches the exact camel-case name, so findByName("loginTimes") finds LOGIN_TIMES while
		 * findByName("LOGIN_TIMES") returns null.
		 */
		public static _Fields findByName(String name) {
			return (_Fields) byName.get(name);
		}

		private _Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

		static {
			// Enum constants are constructed before this static block runs, so every constant is
			// present when the map is filled.
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
			System.out.println("byName:" + byName);
		}
	}

	private static final int __VID_ISSET_ID = 0;
	private static final int __LOGINTIMES_ISSET_ID = 1;
	private static final int __MAXWORDNUMBER_ISSET_ID = 3;
	/**
	 * Presence flags for the int fields, which cannot use null. The accessors use bit 0 for vId,
	 * bit 1 for loginTimes and bit 2 for maxWordNumber. The constructor argument is only an
	 * initial capacity.
	 */
	private BitSet __isset_bit_vector = new BitSet(3);
	public static final Map<_Fields, FieldMetaData> metaDataMap;

	/**
	 * Leaves strings null, ints 0 and all presence bits clear, so every field reports unset.
	 */
	public User() {
	}

	/**
	 * All three int fields are marked set even when the argument is 0, since a 0 passed here is an
	 * explicit value. The String fields count as set only if their arguments are non-null.
	 */
	public User(int vId, String vName, String currentDate, String validateDate,
			String expiredDate, int loginTimes, String version, String company,
			int maxWordNumber) {
		this();
		this.vId = vId;
		setVIdIsSet(true);
		this.vName = vName;
		this.currentDate = currentDate;
		this.validateDate = validateDate;
		this.expiredDate = expiredDate;
		this.loginTimes = loginTimes;
		setLoginTimesIsSet(true);
		this.version = version;
		this.company = company;
		setMaxWordNumberIsSet(true);
		this.maxWordNumber = maxWordNumber;
	}

	/**
	 * Copies the presence bits along with the values, so each int keeps the other object's set or
	 * unset state. Ints are copied unconditionally because an unset int still holds a value.
	 * String fields share the same immutable references.
	 */
	public User(User other) {
		// clear followed by or copies the bits into this object's own BitSet instead of sharing
		// the other's, so later flag changes on either object stay separate.
		this.__isset_bit_vector.clear();
		this.__isset_bit_vector.or(other.__isset_bit_vector);

		this.vId = other.vId;
		if (other.isSetVName()) {
			this.vName = other.vName;
		}
		if (other.isSetCurrentDate()) {
			this.currentDate = other.currentDate;
		}
		if (other.isSetValidateDate()) {
			this.validateDate = other.validateDate;
		}
		if (other.isSetExpiredDate()) {
			this.expiredDate = other.expiredDate;
		}
		this.loginTimes = other.loginTimes;
		if (other.isSetVersion()) {
			this.version = other.version;
		}
		if (other.isSetCompany()) {
			this.company = other.company;
		}
		this.maxWordNumber = other.maxWordNumber;
	}

	/**
	 * Delegates to the copy constructor. Because every field is an int or an immutable String,
	 * copying values and references gives an independent object.
	 */
	public User deepCopy() {
		return new User(this);
	}

	/**
	 * Restores the no-argument state: ints go to 0 with their bits cleared, and strings go to
	 * null, which also marks them unset.
	 */
	public void clear() {
		setVIdIsSet(false);
		this.vId = 0;
		this.vName = null;
		this.currentDate = null;
		this.validateDate = null;
		this.expiredDate = null;
		setLoginTimesIsSet(false);
		this.loginTimes = 0;
		this.version = null;
		this.company = null;
		setMaxWordNumberIsSet(false);
		this.maxWordNumber = 0;
	}

	public int getVId() {
		return this.vId;
	}

	/**
	 * Setters return this so calls can be chained, e.g. new User().setVId(5).setLoginTimes(2).
	 */
	public User setVId(int vId) {
		this.vId = vId;
		setVIdIsSet(true);
		return this;
	}

	/**
	 * Clears only the flag. vId keeps its value, so getVId still returns it and write still sends
	 * it.
	 */
	public void unsetVId() {
		this.__isset_bit_vector.clear(0);
	}

	public boolean isSetVId() {
		return this.__isset_bit_vector.get(0);
	}

	/**
	 * Called by read, the constructors and clear; passing false has the same effect as unsetVId.
	 */
	public void setVIdIsSet(boolean value) {
		this.__isset_bit_vector.set(0, value);
	}

	public String getVName() {
		return this.vName;
	}

	/**
	 * Passing null here unsets the field, since presence is defined as non-null.
	 */
	public User setVName(String vName) {
		this.vName = vName;
		return this;
	}

	public void unsetVName() {
		this.vName = null;
	}

	public boolean isSetVName() {
		return this.vName != null;
	}

	/**
	 * Only the false case acts. Passing true cannot make a null field present; presence comes only
	 * from assigning a non-null value.
	 */
	public void setVNameIsSet(boolean value) {
		if (!value)
			this.vName = null;
	}

	public String getCurrentDate() {
		return this.currentDate;
	}

	public User setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
		return this;
	}

	public void unsetCurrentDate() {
		this.currentDate = null;
	}

	public boolean isSetCurrentDate() {
		return this.currentDate != null;
	}

	public void setCurrentDateIsSet(boolean value) {
		if (!value)
			this.currentDate = null;
	}

	public String getValidateDate() {
		return this.validateDate;
	}

	public User setValidateDate(String validateDate) {
		this.validateDate = validateDate;
		return this;
	}

	public void unsetValidateDate() {
		this.validateDate = null;
	}

	public boolean isSetValidateDate() {
		return this.validateDate != null;
	}

	public void setValidateDateIsSet(boolean value) {
		if (!value)
			this.validateDate = null;
	}

	public String getExpiredDate() {
		return this.expiredDate;
	}

	public User setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
		return this;
	}

	public void unsetExpiredDate() {
		this.expiredDate = null;
	}

	public boolean isSetExpiredDate() {
		return this.expiredDate != null;
	}

	public void setExpiredDateIsSet(boolean value) {
		if (!value)
			this.expiredDate = null;
	}

	/**
	 * Returns 0 when the field is unset, the same as an explicit 0; use isSetLoginTimes to tell
	 * the two apart.
	 */
	public int getLoginTimes() {
		return this.loginTimes;
	}

	public User setLoginTimes(int loginTimes) {
		this.loginTimes = loginTimes;
		setLoginTimesIsSet(true);
		return this;
	}

	/**
	 * Clears bit 1 but leaves the stored count, which write still sends.
	 */
	public void unsetLoginTimes() {
		this.__isset_bit_vector.clear(1);
	}

	public boolean isSetLoginTimes() {
		return this.__isset_bit_vector.get(1);
	}

	public void setLoginTimesIsSet(boolean value) {
		this.__isset_bit_vector.set(1, value);
	}

	public int getMaxWordNumber() {
		return this.maxWordNumber;
	}

	public User setMaxWordNumber(int maxWordNumber) {
		this.maxWordNumber = maxWordNumber;
		setMaxWordNumberIsSet(true);
		return this;
	}

	/**
	 * Works on bit 2 of the presence vector, the same bit that isSetMaxWordNumber reads and
	 * setMaxWordNumberIsSet writes.
	 */
	public void unsetMaxWordNumber() {
		this.__isset_bit_vector.clear(2);
	}

	public boolean isSetMaxWordNumber() {
		return this.__isset_bit_vector.get(2);
	}

	public void setMaxWordNumberIsSet(boolean value) {
		this.__isset_bit_vector.set(2, value);
	}

	public String getVersion() {
		return this.version;
	}

	public User setVersion(String version) {
		this.version = version;
		return this;
	}

	public void unsetVersion() {
		this.version = null;
	}

	public boolean isSetVersion() {
		return this.version != null;
	}

	public void setVersionIsSet(boolean value) {
		if (!value)
			this.version = null;
	}

	public String getCompany() {
		return this.company;
	}

	public User setCompany(String company) {
		this.company = company;
		return this;
	}

	public void unsetCompany() {
		this.company = null;
	}

	public boolean isSetCompany() {
		return this.company != null;
	}

	public void setCompanyIsSet(boolean value) {
		if (!value)
			this.company = null;
	}

	/**
	 * Generic setter. A null value unsets the field; any other value is cast to Integer or String
	 * according to the field, so a value of the wrong type throws ClassCastException. A null field
	 * throws NullPointerException from the enum switch.
	 */
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case V_ID:
			if (value == null)
				unsetVId();
			else {
				// Going through the typed setter also sets the presence bit: setFieldValue(V_ID,
				// 7) leaves vId at 7 and isSetVId true.
				setVId(((Integer) value).intValue());
			}
			break;

		case V_NAME:
			if (value == null)
				unsetVName();
			else {
				setVName((String) value);
			}
			break;

		case CURRENT_DATE:
			if (value == null)
				unsetCurrentDate();
			else {
				setCurrentDate((String) value);
			}
			break;

		case VALIDATE_DATE:
			if (value == null)
				unsetValidateDate();
			else {
				setValidateDate((String) value);
			}
			break;

		case EXPIRED_DATE:
			if (value == null)
				unsetExpiredDate();
			else {
				setExpiredDate((String) value);
			}
			break;

		case LOGIN_TIMES:
			if (value == null)
				unsetLoginTimes();
			else {
				setLoginTimes(((Integer) value).intValue());
			}
			break;

		case VERSION:
			if (value == null)
				unsetVersion();
			else {
				setVersion((String) value);
			}
			break;

		case COMPANY:
			if (value == null)
				unsetCompany();
			else {
				setCompany((String) value);
			}
			break;

		case MAX_WORD_NUMBER:
			if (value == null)
				unsetMaxWordNumber();
			else
				setMaxWordNumber(((Integer) value).intValue());
			break;
		}
	}

	/**
	 * Boxes the int fields even when they are unset, so an unset vId yields Integer 0 rather than
	 * null. String fields yield null when unset.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case V_ID:
			return new Integer(getVId());

		case V_NAME:
			return getVName();

		case CURRENT_DATE:
			return getCurrentDate();

		case VALIDATE_DATE:
			return getValidateDate();

		case EXPIRED_DATE:
			return getExpiredDate();

		case LOGIN_TIMES:
			return new Integer(getLoginTimes());

		case VERSION:
			return getVersion();

		case COMPANY:
			return getCompany();

		case MAX_WORD_NUMBER:
			return new Integer(getMaxWordNumber());
		}

		// Reached only if an enum constant has no case above.
		throw new IllegalStateException();
	}

	/**
	 * Unlike the two generic methods above, this one rejects a null field up front with
	 * IllegalArgumentException.
	 */
	public boolean isSet(_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case V_ID:
			return isSetVId();
		case V_NAME:
			return isSetVName();
		case CURRENT_DATE:
			return isSetCurrentDate();
		case VALIDATE_DATE:
			return isSetValidateDate();
		case EXPIRED_DATE:
			return isSetExpiredDate();
		case LOGIN_TIMES:
			return isSetLoginTimes();
		case VERSION:
			return isSetVersion();
		case COMPANY:
			return isSetCompany();
		case MAX_WORD_NUMBER:
			return isSetMaxWordNumber();
		}
		throw new IllegalStateException();
	}

	/**
	 * Returns false for null or non-User arguments, then delegates to the typed overload.
	 */
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if ((that instanceof User))
			return equals((User) that);
		return false;
	}

	/**
	 * String fields are compared by presence and then by String.equals, so two nulls match but
	 * null and "" do not. The int fields are compared by value alone, without looking at their
	 * presence bits.
	 */
	public boolean equals(User that) {
		if (that == null)
			return false;

		// Both presence flags are constant true, so this block reduces to a plain value comparison
		// of vId.
		boolean this_present_vId = true;
		boolean that_present_vId = true;
		if ((this_present_vId) || (that_present_vId)) {
			if ((!this_present_vId) || (!that_present_vId))
				return false;
			if (this.vId != that.vId)
				return false;
		}

		boolean this_present_vName = isSetVName();
		boolean that_present_vName = that.isSetVName();
		if ((this_present_vName) || (that_present_vName)) {
			if ((!this_present_vName) || (!that_present_vName))
				return false;
			if (!this.vName.equals(that.vName)) {
				return false;
			}
		}

		boolean this_present_currentDate = isSetCurrentDate();
		boolean that_present_currentDate = that.isSetCurrentDate();
		if ((this_present_currentDate) || (that_present_currentDate)) {
			if ((!this_present_currentDate) || (!that_present_currentDate))
				return false;
			if (!this.currentDate.equals(that.currentDate)) {
				return false;
			}
		}

		boolean this_present_validateDate = isSetValidateDate();
		boolean that_present_validateDate = that.isSetValidateDate();
		if ((this_present_validateDate) || (that_present_validateDate)) {
			if ((!this_present_validateDate) || (!that_present_validateDate))
				return false;
			if (!this.validateDate.equals(that.validateDate)) {
				return false;
			}
		}

		boolean this_present_expiredDate = isSetExpiredDate();
		boolean that_present_expiredDate = that.isSetExpiredDate();
		if ((this_present_expiredDate) || (that_present_expiredDate)) {
			if ((!this_present_expiredDate) || (!that_present_expiredDate))
				return false;
			if (!this.expiredDate.equals(that.expiredDate)) {
				return false;
			}
		}

		boolean this_present_loginTimes = true;
		boolean that_present_loginTimes = true;
		if ((this_present_loginTimes) || (that_present_loginTimes)) {
			if ((!this_present_loginTimes) || (!that_present_loginTimes))
				return false;
			if (this.loginTimes != that.loginTimes) {
				return false;
			}
		}

		boolean this_present_version = isSetVersion();
		boolean that_present_version = that.isSetVersion();
		if ((this_present_version) || (that_present_version)) {
			if ((!this_present_version) || (!that_present_version))
				return false;
			if (!this.version.equals(that.version)) {
				return false;
			}
		}

		boolean this_present_company = isSetCompany();
		boolean that_present_company = that.isSetCompany();
		if ((this_present_company) || (that_present_company)) {
			if ((!this_present_company) || (!that_present_company))
				return false;
			if (!this.company.equals(that.company)) {
				return false;
			}
		}

		boolean this_present_maxWordNumber = true;
		boolean that_present_maxWordNumber = true;
		if ((this_present_maxWordNumber) || (that_present_maxWordNumber)) {
			if ((!this_present_maxWordNumber) || (!that_present_maxWordNumber))
				return false;
			if (this.maxWordNumber != that.maxWordNumber) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns 0 for every instance, so equal objects always share a hash code, as the equals
	 * contract requires.
	 */
	public int hashCode() {
		return 0;
	}

	/**
	 * Compares fields one by one in id order. For each field, unset sorts before set, because
	 * Boolean false compares below true, and values are compared only when both sides are set. For
	 * example, with vId tied, a User whose vName is null against one whose vName is "a" gives a
	 * negative result.
	 */
	public int compareTo(User other) {
		// Instances of different classes, such as subclasses, are ordered by class name. A null
		// argument throws NullPointerException here.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;
		User typedOther = (User) other;

		// Presence here comes from the bit vector, unlike in equals, so two Users with the same
		// vId compare unequal if only one has the bit set.
		lastComparison = Boolean.valueOf(isSetVId()).compareTo(
				Boolean.valueOf(typedOther.isSetVId()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetVId()) {
			lastComparison = TBaseHelper.compareTo(this.vId, typedOther.vId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetVName()).compareTo(
				Boolean.valueOf(typedOther.isSetVName()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetVName()) {
			lastComparison = TBaseHelper.compareTo(this.vName, typedOther.vName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCurrentDate()).compareTo(
				Boolean.valueOf(typedOther.isSetCurrentDate()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCurrentDate()) {
			lastComparison = TBaseHelper.compareTo(this.currentDate,
					typedOther.currentDate);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetValidateDate()).compareTo(
				Boolean.valueOf(typedOther.isSetValidateDate()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetValidateDate()) {
			lastComparison = TBaseHelper.compareTo(this.validateDate,
					typedOther.validateDate);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetExpiredDate()).compareTo(
				Boolean.valueOf(typedOther.isSetExpiredDate()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetExpiredDate()) {
			lastComparison = TBaseHelper.compareTo(this.expiredDate,
					typedOther.expiredDate);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetLoginTimes()).compareTo(
				Boolean.valueOf(typedOther.isSetLoginTimes()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLoginTimes()) {
			lastComparison = TBaseHelper.compareTo(this.loginTimes,
					typedOther.loginTimes);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetVersion()).compareTo(
				Boolean.valueOf(typedOther.isSetVersion()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetVersion()) {
			lastComparison = TBaseHelper.compareTo(this.version,
					typedOther.version);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCompany()).compareTo(
				Boolean.valueOf(typedOther.isSetCompany()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCompany()) {
			lastComparison = TBaseHelper.compareTo(this.company,
					typedOther.company);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetMaxWordNumber()).compareTo(
				Boolean.valueOf(typedOther.isSetMaxWordNumber()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetMaxWordNumber()) {
			lastComparison = TBaseHelper.compareTo(this.maxWordNumber,
					typedOther.maxWordNumber);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// Reached when all nine fields tie in both presence and value.
		return 0;
	}

	/**
	 * Translates a numeric field id into its _Fields constant and returns null for unknown ids.
	 */
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Merges fields from the protocol into this object without clearing it first, so any field
	 * absent from the input keeps its current value. A field is accepted only with its expected
	 * wire type, 8 for i32 or 11 for string. A field with a different type or an unknown id is
	 * passed to TProtocolUtil.skip, which consumes its bytes so the next header is read at the
	 * right place.
	 */
	public void read(TProtocol iprot) throws TException {
		TField field;
		iprot.readStructBegin();
		while (true) {
			field = iprot.readFieldBegin();
			// Type 0 is Thrift's stop marker, which write emits with writeFieldStop at the end of
			// the struct.
			if (field.type == 0) {
				break;
			}
			switch (field.id) {
			case 1:
				if (field.type == 8) {
					// Setting the bit here lets isSetVId report that the value came from the
					// input.
					this.vId = iprot.readI32();
					setVIdIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 2:
				if (field.type == 11) {
					this.vName = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 3:
				if (field.type == 11) {
					this.currentDate = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 4:
				if (field.type == 11) {
					this.validateDate = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 5:
				if (field.type == 11) {
					this.expiredDate = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 6:
				if (field.type == 8) {
					this.loginTimes = iprot.readI32();
					setLoginTimesIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 7:
				if (field.type == 11) {
					this.version = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 8:
				if (field.type == 11) {
					this.company = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			case 9:
				if (field.type == 8) {
					this.maxWordNumber = iprot.readI32();
					setMaxWordNumberIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;

			// Ids outside 1 to 9 are skipped rather than rejected, so extra fields in the input do
			// not cause an error.
			default:
				TProtocolUtil.skip(iprot, field.type);
			}

			iprot.readFieldEnd();
		}
		iprot.readStructEnd();

		// validate has an empty body, so no required-field check runs after reading.
		validate();
	}

	/**
	 * Writes vId, loginTimes and maxWordNumber every time, whatever their presence bits say, and
	 * writes each String only when it is non-null. Fields go out in id order, followed by the stop
	 * marker that read looks for.
	 */
	public void write(TProtocol oprot) throws TException {
		validate();

		oprot.writeStructBegin(STRUCT_DESC);
		oprot.writeFieldBegin(V_ID_FIELD_DESC);
		oprot.writeI32(this.vId);
		oprot.writeFieldEnd();
		if (this.vName != null) {
			oprot.writeFieldBegin(V_NAME_FIELD_DESC);
			oprot.writeString(this.vName);
			oprot.writeFieldEnd();
		}
		if (this.currentDate != null) {
			oprot.writeFieldBegin(CURRENT_DATE_FIELD_DESC);
			oprot.writeString(this.currentDate);
			oprot.writeFieldEnd();
		}
		if (this.validateDate != null) {
			oprot.writeFieldBegin(VALIDATE_DATE_FIELD_DESC);
			oprot.writeString(this.validateDate);
			oprot.writeFieldEnd();
		}
		if (this.expiredDate != null) {
			oprot.writeFieldBegin(EXPIRED_DATE_FIELD_DESC);
			oprot.writeString(this.expiredDate);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(LOGIN_TIMES_FIELD_DESC);
		oprot.writeI32(this.loginTimes);
		oprot.writeFieldEnd();
		if (this.version != null) {
			oprot.writeFieldBegin(VERSION_FIELD_DESC);
			oprot.writeString(this.version);
			oprot.writeFieldEnd();
		}
		if (this.company != null) {
			oprot.writeFieldBegin(COMPANY_FIELD_DESC);
			oprot.writeString(this.company);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(MAXWORDNUMBER_FIELD_DESC);
		oprot.writeI32(this.maxWordNumber);
		oprot.writeFieldEnd();
		// Without the stop field, read would keep reading field headers past the end of the
		// struct.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	/**
	 * Lists all nine fields in declaration order. Unset strings print as null and ints print their
	 * stored number whether set or not, e.g. User(vId:5, vName:null, currentDate:null, ...,
	 * maxWordNumber:0).
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("User(");
		boolean first = true;

		sb.append("vId:");
		sb.append(this.vId);
		first = false;
		// first is always false at this point, so every field after vId is preceded by a comma and
		// a space.
		if (!first)
			sb.append(", ");
		sb.append("vName:");
		if (this.vName == null)
			sb.append("null");
		else {
			sb.append(this.vName);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("currentDate:");
		if (this.currentDate == null)
			sb.append("null");
		else {
			sb.append(this.currentDate);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("validateDate:");
		if (this.validateDate == null)
			sb.append("null");
		else {
			sb.append(this.validateDate);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("expiredDate:");
		if (this.expiredDate == null)
			sb.append("null");
		else {
			sb.append(this.expiredDate);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("loginTimes:");
		sb.append(this.loginTimes);
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("version:");
		if (this.version == null)
			sb.append("null");
		else {
			sb.append(this.version);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("company:");
		if (this.company == null)
			sb.append("null");
		else {
			sb.append(this.company);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("maxWordNumber:");
		sb.append(this.maxWordNumber);
		first = false;
		sb.append(")");
		return sb.toString();
	}

	/**
	 * No field is required, so the calls from read and write have no effect.
	 */
	public void validate() throws TException {
	}

	/**
	 * Replaces default Java serialization with Thrift's compact encoding written straight into the
	 * object stream. A TException is rethrown as IOException to fit the serialization signature.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			// Java deserialization runs neither this class's constructors nor its field
			// initializers, so the bit vector would be null here. It must be created before read
			// sets any presence bit; BitSet grows past its initial size as bits 1 and 2 are set.
			this.__isset_bit_vector = new BitSet(1);
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	static {
		// Reading an enum constant forces _Fields to initialize, which runs its static block,
		// before the metadata map is built.
		System.out.println(_Fields.MAX_WORD_NUMBER);
		// EnumMap keeps entries in enum order. Each entry records the field name, requirement type
		// 3 (Thrift's default requirement) and the wire type, 8 for i32 and 11 for string.
		Map tmpMap = new EnumMap(_Fields.class);
		tmpMap.put(_Fields.V_ID, new FieldMetaData("vId", (byte) 3,
				new FieldValueMetaData((byte) 8)));
		tmpMap.put(_Fields.V_NAME, new FieldMetaData("vName", (byte) 3,
				new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.CURRENT_DATE, new FieldMetaData("currentDate",
				(byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.VALIDATE_DATE, new FieldMetaData("validateDate",
				(byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.EXPIRED_DATE, new FieldMetaData("expiredDate",
				(byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.LOGIN_TIMES, new FieldMetaData("loginTimes",
				(byte) 3, new FieldValueMetaData((byte) 8)));
		tmpMap.put(_Fields.VERSION, new FieldMetaData("version", (byte) 3,
				new FieldValueMetaData((byte) 11)));
		tmpMap.put(_Fields.COMPANY, new FieldMetaData("company", (byte) 3,
				new FieldValueMetaData((byte) 11)));
		System.out.println("------------------------------------------------");
		tmpMap.put(_Fields.MAX_WORD_NUMBER, new FieldMetaData("maxWordNumber",
				(byte) 3, new FieldValueMetaData((byte) 8)));
		// Wrapped as unmodifiable so holders of the public metaDataMap cannot change it.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers the map under User.class in Thrift's FieldMetaData registry, so the fields can
		// be looked up by class.
		FieldMetaData.addStructMetaDataMap(User.class, metaDataMap);
		System.out.println("tmpMap:" + tmpMap);
	}

	// Raw TBase methods; these are stubs and do not touch the fields.
	public int compareTo(Object arg0) {
		return 0;
	}

	/**
	 * A call whose argument has static type TFieldIdEnum resolves to this overload rather than
	 * isSet(_Fields), because Java chooses overloads by compile-time type.
	 */
	public boolean isSet(TFieldIdEnum field) {
		return false;
	}

	public Object getFieldValue(TFieldIdEnum field) {
		return null;
	}

	public void setFieldValue(TFieldIdEnum field, Object value) {
	}
}
