// Stand-in for Tencent COS's com.tencent.cos.xml.model.tag.ListAllMyBuckets.
package com.tencent.cos.xml.model.tag;

import java.util.ArrayList;
import java.util.List;

public class ListAllMyBuckets {
    public List<Bucket> buckets = new ArrayList<>();

    /**
     * Only the name is kept; the COS SDK's Bucket also has location and creation date.
     */
    public static class Bucket {
        public String name;
    }
}
