package com.galvotor.dbext.models.ui_section_items;

/** One item of a UiSection, rendered by the section adapters. */
public abstract class UiSectionItem {
}
