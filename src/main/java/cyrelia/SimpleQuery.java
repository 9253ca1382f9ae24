/*
 * Holds a SQL string with optional positional arguments and binds them to a StatementBinder. The
 * bind method for each argument is chosen from its runtime type. bind delegates to bindArgs, which
 * calls bindArg once per element.
 */
package cyrelia;

public final class SimpleQuery implements TagData {
    public final String sql;
    /**
     * May be null, which bindArgs treats as no arguments; the array is stored as given, not
     * copied.
     */
    public final Object[] bindArgs;

    public SimpleQuery(String sql) {
        this(sql, null);
    }

    public SimpleQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    /**
     * Float and Double bind as doubles, and Long, Integer, Short and Byte widen to long. Boolean
     * binds as 1 or 0, so true becomes bindLong(index, 1). String returns early after bindString,
     * and any other type throws IllegalArgumentException.
     */
    public static void bindArg(StatementBinder query, int index, Object arg) {
        if (arg == null)
            query.bindNull(index);
        else if (arg instanceof byte[])
            query.bindBlob(index, (byte[]) arg);
        else {
            if (arg instanceof Float)
                query.bindDouble(index, ((Float) arg).floatValue());
            else if (arg instanceof Double)
                query.bindDouble(index, ((Double) arg).doubleValue());
            else {
                long longValue;
                if (arg instanceof Long)
                    longValue = ((Long) arg).longValue();
                else {
                    if (arg instanceof Integer) {
                        longValue = ((Integer) arg).intValue();
                    } else if (arg instanceof Short) {
                        longValue = ((Short) arg).shortValue();
                    } else if (arg instanceof Byte) {
                        longValue = ((Byte) arg).byteValue();
                    } else {
                        if (arg instanceof String) {
                            query.bindString(index, (String) arg);
                            return;
                        }
                        if (!(arg instanceof Boolean))
                            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                        else
                            longValue = ((Boolean) arg).booleanValue() ? 1L : 0L;
                    }
                }
                query.bindLong(index, longValue);
            }
        }
    }

    // Binds the arguments with 1-based indices.
    public static void bindArgs(StatementBinder query, Object[] bindArgs) {
        if (bindArgs == null) {
            return;
        }
        int i = 0;
        int len = bindArgs.length;
        while (i < len) {
            Object arg = bindArgs[i];
            // The element is read before i is incremented, so after the call i is both the next
            // array position and the index just bound.
            bindArg(query, ++i, arg);
        }
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bind(StatementBinder query) {
        bindArgs(query, bindArgs);
    }
}
