package com.github.bean.model;

import java.util.List;

public class BookStore {
    public ModuleBean module;
    public List<DataBean> data;

    public static class ModuleBean {
        public String name;
        public int module_id;
        public int module_type_code;
    }

    public static class DataBean {
        public String com_book_id;
        public String title;
        public String cover;
        public String intro;
        public String book_category;
        public long views_count;
        public int marketing_type;
        public int discount;
    }
}
