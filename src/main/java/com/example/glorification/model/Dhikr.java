package com.example.glorification.model;

/**
 * One entry of a dhikr list: the Arabic text, empty for entries that have none, and its translation.
 */
public class Dhikr {

    private final String arabic;
    private final String translation;

    public Dhikr(String arabic, String translation) {
        this.arabic = arabic;
        this.translation = translation;
    }

    public String getArabic() {
        return arabic;
    }

    public String getTranslation() {
        return translation;
    }
}
