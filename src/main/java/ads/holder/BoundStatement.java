/*
 * Pairs SQL text with a method that binds its arguments onto a statement.
 */
package ads.holder;

import sql.SqlStatement;

public interface BoundStatement {
    String getSql();

    void bind(SqlStatement statement);
}
