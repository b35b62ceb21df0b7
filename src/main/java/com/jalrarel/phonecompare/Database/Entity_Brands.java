/*
 * Holds one brand string in a public, mutable field.
 */
package com.jalrarel.phonecompare.Database;

public class Entity_Brands
{

    public String brands;

    public Entity_Brands(String brands)
    {
        this.brands = brands;
    }
}
