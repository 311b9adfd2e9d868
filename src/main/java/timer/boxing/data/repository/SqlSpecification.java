/*
 * A specification that can render itself as a complete raw SQL query string.
 */
package timer.boxing.data.repository;

public interface SqlSpecification extends Specification {
    String toSqlQuery();

}
