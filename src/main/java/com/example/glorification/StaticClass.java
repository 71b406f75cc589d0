package com.example.glorification;

/**
 * The language code shared across activities. It stays 0 until FirstActivity copies the saved code
 * into it.
 */
public class StaticClass {
    public static int currentLang;

}
