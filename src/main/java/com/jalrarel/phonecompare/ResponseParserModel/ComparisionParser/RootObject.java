/*
 * Top-level comparison record for one product: its id and name, image count, list of specs, a
 * LaunchPrice and a BestPrice. It only groups those parts; callers reach the pricing details
 * through getLaunchPrice and getBestPrice.
 */
package com.jalrarel.phonecompare.ResponseParserModel.ComparisionParser;

import java.util.ArrayList;

public class RootObject {
    private LaunchPrice launch_price;

    /**
     * An int, so an absent count reads as 0.
     */
    private int no_of_images;

    private String product_id;

    /**
     * Each Spec here is the ComparisionParser one, a flat name and value pair, not the grouped
     * PhoneSpecParser Spec.
     */
    private ArrayList<Spec> specs;

    private String product_name;

    private BestPrice best_price;

    public LaunchPrice getLaunchPrice ()
    {
        return launch_price;
    }

    public void setLaunchPrice (LaunchPrice launch_price)
    {
        this.launch_price = launch_price;
    }

    public int getNoOfImages ()
    {
        return no_of_images;
    }

    public void setNoOfImages (int no_of_images)
    {
        this.no_of_images = no_of_images;
    }

    public String getProductId ()
    {
        return product_id;
    }

    public void setProductId (String product_id)
    {
        this.product_id = product_id;
    }

    public ArrayList<Spec> getSpecs ()
    {
        return specs;
    }

    public void setSpecs (ArrayList<Spec> specs)
    {
        this.specs = specs;
    }

    public String getProduct_name ()
    {
        return product_name;
    }

    public void setProduct_name (String product_name)
    {
        this.product_name = product_name;
    }

    public BestPrice getBestPrice ()
    {
        return best_price;
    }

    public void setBestPrice (BestPrice best_price)
    {
        this.best_price = best_price;
    }


}
