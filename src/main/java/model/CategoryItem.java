package model;

/**
 * A category, subcategory, lesson or question row: total is the count column as the query gives
 * it, description a lesson's HTML.
 */
public class CategoryItem {
    private int id;
    private String name;
    /**
     * Stored as the query returns the count column, as text. Parse it before any arithmetic.
     */
    private String total;
    /**
     * Lesson HTML, and null for rows whose query does not fill it.
     */
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
