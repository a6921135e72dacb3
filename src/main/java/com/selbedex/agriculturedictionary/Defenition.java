/*
 * Holds one dictionary entry: its definition text, the domain it belongs to, and an image string
 * that DefAdapter hands to Glide; all three are plain mutable strings.
 */
package com.selbedex.agriculturedictionary;

public class Defenition{
    private String def,dom,img;

    public Defenition(String _def, String _dom, String _img) {
        this.def = _def;
        this.dom = _dom;
        this.img=_img;
    }


    public String getDef() {
        return def;
    }

    public void setDef(String _def) {
        this.def = _def;
    }

    public String getDom() {
        return dom;
    }

    public void setDom(String _dom) {
        this.dom = _dom;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String _img) {
        this.img = _img;
    }

}
