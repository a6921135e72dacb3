/*
 * Holds one glossary term and a display string of its domains for GlossaryAdapter rows; the
 * no-argument constructor and setters let it be built empty and filled later.
 */
package com.selbedex.agriculturedictionary;

public class Glossary{
    private String glossary,domains;

    public Glossary() {
    }

    public Glossary(String _glossary, String _domains) {
        this.glossary = _glossary;
        this.domains = _domains;
    }

    public void setGlossary(String _glossary) {
        this.glossary = _glossary;
    }

    public void setDomains(String _domains) {
        this.domains = _domains;
    }

    public String getGlossary() {
        return glossary;
    }

    public String getDomains() {
        return domains;
    }
}
