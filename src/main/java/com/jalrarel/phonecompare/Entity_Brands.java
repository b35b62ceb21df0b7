/*
 * Holds one brand string, set only through the constructor.
 */
package com.jalrarel.phonecompare;

public class Entity_Brands
{
    String brands;

    public Entity_Brands(String brands)
    {
        this.brands = brands;
    }
}
