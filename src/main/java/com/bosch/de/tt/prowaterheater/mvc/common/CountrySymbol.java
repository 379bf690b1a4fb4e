/*
 * Maps each supported country to a two-letter lowercase code, and fromSymbol maps the code back to
 * the constant.
 */
package com.bosch.de.tt.prowaterheater.mvc.common;

/**
 * Enum class for CountrySymbol
 */

public enum CountrySymbol {
    AUSTRALIA("au"),
    CHILE("cl"),
    CHINA("cn"),
    ITALY("it"),
    NEW_ZEALAND("nz"),
    PORTUGAL("pt"),
    SPAIN("es"),
    USA("us"),
    CANADA("ca"),
    SOUTH_AFRICA("za"),
    BELGIUM("be");

    public String symbol;

    CountrySymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Returns CountrySymbol for given country symbol.
     *
     * @param symbol Country symbol
     */
    public static CountrySymbol fromSymbol(String symbol) {
        // A null symbol throws NullPointerException. An unknown code or a different case, such as
        // "US", returns null. New constants need a matching case added here by hand.
        switch (symbol) {
        case "au":
            return AUSTRALIA;
        case "cl":
            return CHILE;
        case "cn":
            return CHINA;
        case "it":
            return ITALY;
        case "nz":
            return NEW_ZEALAND;
        case "pt":
            return PORTUGAL;
        case "es":
            return SPAIN;
        case "us":
            return USA;
        case "ca":
            return CANADA;
        case "za":
            return SOUTH_AFRICA;
        case "be":
            return BELGIUM;
        default:
            return null;
        }
    }

}
