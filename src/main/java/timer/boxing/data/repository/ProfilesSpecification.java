/*
 * Builds the query that lists every profile, sorted by description in ascending order.
 */
package timer.boxing.data.repository;

public class ProfilesSpecification implements SqlSpecification {

    @Override
    public String toSqlQuery() {
        return " SELECT * FROM " + TimerDbHelper.TABLE_PROFILE + " ORDER BY description ASC";
    }
}
