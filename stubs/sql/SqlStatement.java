// Stand-in for the statement that an ads-SDK internal query binds its arguments onto (ads.holder.BoundStatement).
package sql;

public interface SqlStatement {
    void bindNull(int index);

    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindString(String value, int index);
}
