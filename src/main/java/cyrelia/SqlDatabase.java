/*
 * Abstracts a SQL database connection: Cursor-returning queries, compiled statements,
 * transactions, and SQL executed with or without arguments, all closable through Closeable.
 */
package cyrelia;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {
    public abstract String getPath();

    public abstract boolean isWriteAheadLoggingEnabled();

    /**
     * A TagData supplies both the SQL and the binding of its arguments, as SimpleQuery does.
     */
    public abstract Cursor query(TagData query, CancellationSignal cancellationSignal);

    public abstract void endTransaction();

    public abstract List<Pair<String, String>> getAttachedDbs();

    public abstract void execSQL(String s);

    public abstract boolean isOpen();

    public abstract SqlStatement compileStatement(String sql);

    public abstract Cursor query(TagData query);

    public abstract void beginTransaction();

    public abstract void execSQLWithArgs(String sql, Object[] args);

    public abstract Cursor rawQuery(String s);

    public abstract void setTransactionSuccessful();
}
