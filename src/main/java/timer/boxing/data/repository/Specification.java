package timer.boxing.data.repository;

/**
 * Carries no methods, and implementations decide how a query is expressed.
 */
public interface Specification {
    // a marker interface
}
