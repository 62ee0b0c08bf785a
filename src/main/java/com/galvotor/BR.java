package com.galvotor;

// The binding variable ids, kept by hand: the *BindingImpl classes compare against these numbers
public class BR {
    public static final int _all = 0;
    public static final int item = 1;
    public static final int fragment = 2;
    public static final int viewModel = 3;
    public static final int theme = 4;
    public static final int themeSettings = 5;
}
