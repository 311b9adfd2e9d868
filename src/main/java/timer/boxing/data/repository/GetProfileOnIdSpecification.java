/*
 * Builds a query that selects the profile row whose id equals the given number, written into the
 * SQL as decimal text.
 */
package timer.boxing.data.repository;

public class GetProfileOnIdSpecification implements SqlSpecification {

    private long profileId;

    public GetProfileOnIdSpecification(long profileId) {

        this.profileId = profileId;
    }

    @Override
    public String toSqlQuery() {
        return "SELECT * FROM " + TimerDbHelper.TABLE_PROFILE + " WHERE " + TimerDbHelper.PROFILECOLUMN_ID +" = " + String.valueOf(profileId);
    }
}
