/*
 * Builds the query that counts every row of the profile table.
 */
package timer.boxing.data.repository;

public class GetCountSpecification implements SqlSpecification {

    @Override
    public String toSqlQuery() {
        return " SELECT COUNT(*) FROM " + TimerDbHelper.TABLE_PROFILE;
    }
}
