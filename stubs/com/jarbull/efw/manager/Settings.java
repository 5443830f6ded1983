/*
 * Stand-in for the outside framework's settings, which can't be had: each setting is one
 * "key|value" record of the record store "settings", so it survives a restart.
 */
package com.jarbull.efw.manager;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.SaveEntry;

public final class Settings
{
	private static final String STORE = "settings";

	/**
	 * Stores the entry, replacing the value an earlier entry of that key had.
	 */
	public final void a(SaveEntry entry)
	{
		try
		{
			final RecordStore rs = RecordStore.openRecordStore(STORE, true);
			final byte[] b = entry.toString().getBytes();
			final int id = find(rs, entry.getKey());
			if (id > 0)
			{
				rs.setRecord(id, b, 0, b.length);
			}
			else
			{
				rs.addRecord(b, 0, b.length);
			}
			rs.closeRecordStore();
		}
		catch (RecordStoreException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The stored value of the key, or null.
	 */
	public final String get(String key)
	{
		try
		{
			final RecordStore rs = RecordStore.openRecordStore(STORE, true);
			final int id = find(rs, key);
			final String value = id > 0 ? StringUtil.split(new String(rs.getRecord(id)), "|")[1] : null;
			rs.closeRecordStore();
			return value;
		}
		catch (RecordStoreException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static int find(RecordStore rs, String key) throws RecordStoreException
	{
		final RecordEnumeration re = rs.enumerateRecords(null, null, false);
		while (re.hasNextElement())
		{
			final int id = re.nextRecordId();
			if (key.equals(StringUtil.split(new String(rs.getRecord(id)), "|")[0]))
			{
				return id;
			}
		}
		return 0;
	}
}
