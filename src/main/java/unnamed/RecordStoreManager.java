package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Singleton over one open RecordStore; each record holds one entry as text of the form
 * "key|value", split on '|'.
 */
public final class RecordStoreManager {

    private RecordStore rs;
    private static final RecordStoreManager instance = new RecordStoreManager();

    private RecordStoreManager() {
    }

    public static RecordStoreManager getInstance() {
        return instance;
    }

    /**
     * Creates the store if it does not exist. On failure the error is only printed and rs keeps
     * its previous value, possibly null.
     */
    public final void openStore(String name) {
        try {
            //create the record store with the given name if not exist
            rs = RecordStore.openRecordStore(name, true);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws NullPointerException if openStore was never called successfully.
     */
    public final void closeStore() {
        try {
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every record whose text before the first '|' equals name, so duplicates are all
     * removed. A null name throws NullPointerException.
     */
    public final void deleteRecordsByKey(String name) {
        try {
            RecordEnumeration re = rs.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                int index = re.nextRecordId();
                byte[] b = rs.getRecord(index);
                String str = new String(b);
                String[] key = com.jarbull.efw.manager.StringUtil.split(str, "|" );
                // Deleting during the enumeration is allowed here because it was not built to
                // track changes (keepUpdated is false).
                if (name.equals(key[0])) {
                    rs.deleteRecord(index);
                }
            }

        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites every record with a matching key if one exists, otherwise appends a new record.
     * The whole store is read twice for an update.
     */
    public final void saveEntry(SaveEntry entry) {
        boolean isNew = true;
        SaveEntry[] entries = loadEntries();
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].getKey().equals(entry.getKey())) {
                isNew = false;
                try {
                    RecordEnumeration re = rs.enumerateRecords(null, null, false);
                    while (re.hasNextElement()) {
                        int index = re.nextRecordId();
                        byte[] b = rs.getRecord(index);
                        String str = new String(b);
                        String[] key = com.jarbull.efw.manager.StringUtil.split(str, "|" );
                        if (entry.getKey().equals(key[0])) {
                            b = entry.toString().getBytes();
                            rs.setRecord(index, b, 0, b.length);
                        }
                    }
                } catch (RecordStoreException e) {
                    e.printStackTrace();
                }
                // Only the first match in the loaded array starts the rewrite, but the inner pass
                // already rewrote all records with this key.
                break;
            }
        }
        if (isNew) {
            byte b[] = entry.toString().getBytes();
            try {
                rs.addRecord(b, 0, b.length);
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves in reverse order; entries with new keys are therefore appended last-to-first.
     */
    public final void saveEntries(SaveEntry[] entries) {
        for (int i = entries.length - 1; i >= 0; i--) {
            saveEntry(entries[i]);
        }
    }

    /**
     * Linear scan over all stored entries; returns null when none match.
     */
    public final SaveEntry findEntry(String key) {
        SaveEntry entries[] = loadEntries();
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] != null && entries[i].getKey().equals(key)) {
                return entries[i];
            }
        }
        return null;
    }

    /**
     * Returns no entries if the store cannot be read. A record with no '|' makes key[1] fail with
     * ArrayIndexOutOfBoundsException.
     */
    public final SaveEntry[] loadEntries() {
        int count = 0;
        SaveEntry entries[] = new SaveEntry[0];
        try {
            //One entry per record
            entries = new SaveEntry[rs.getNumRecords()];
            RecordEnumeration re = rs.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                int index = re.nextRecordId();
                byte[] b = rs.getRecord(index);
                String str = new String(b);
                String[] key = com.jarbull.efw.manager.StringUtil.split(str, "|" );
                entries[count] = new SaveEntry(key[0], key[1]);
                count++;
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        return entries;
    }
}
