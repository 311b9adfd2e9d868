/*
 * A generic one-way conversion, used here between profiles, ContentValues and cursor rows.
 */
package timer.boxing.data.repository;

public interface Mapper <TypeFrom, TypeTo>{
    TypeTo map(TypeFrom type);
}
