/*
 * Sets typed positional parameters on a statement; SimpleQuery.bindArg picks the method each Java
 * value uses.
 */
package cyrelia;

import java.io.Closeable;

public interface StatementBinder extends Closeable {

    public abstract void bindNull(int index);

    public abstract void bindString(int index, String value);

    public abstract void bindDouble(int index, double value);

    public abstract void bindLong(int index, long value);

    public abstract void bindBlob(int index, byte[] value);
}
