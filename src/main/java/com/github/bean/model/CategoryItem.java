package com.github.bean.model;

public class CategoryItem {
    public int tag_category_id;
    public String name;
    public int book_category_id;
    public String book_category;
}
