/*
 * A storage contract for one object type: add, remove and update, plus list and count queries
 * driven by a specification.
 */
package timer.boxing.data.repository;

import java.util.List;

public interface Repository<T> {

    void add(T dataObject);

    void remove(T dataObject);
    void update(T dataObject);
    List<T> query(Specification specification);
    int getCount(Specification specification);


}
