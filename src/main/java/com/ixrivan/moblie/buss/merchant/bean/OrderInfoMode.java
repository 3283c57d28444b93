/*
 * Holds one order, with its payment, delivery and shipping details and its list of ordered items,
 * and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor walk the same 27 fields in the same order with matching types. The five int fields
 * use writeInt/readInt, the next 21 use writeString/readString, and the item list comes last. Each
 * nested Goods item is written and rebuilt through its own writeToParcel and CREATOR inside that
 * list. Changing the field order of Goods therefore changes the bytes of the outer order too.
 */
package com.ixrivan.moblie.buss.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderInfoMode implements Parcelable{

    private int  id;                                                       //订单表ID
    private int  sort_order;                                       //排序 越大越靠前
    private String   created_at;                                       //创建时间
    private String   created_by_id;                                    //创建者ID
    private String   updated_at;                                       //修改时间
    private String   updated_by_id;                                //修改者ID
    private String   deleted_at;                                       //删除时间
    private String   order_sn;                                     //订单编码
    private String   phone;                                        //电话号码
    private int   member_id;                                    //会员
    private String   payment_amount;                       //支付总金额
    private String   status;                                       //订单状态
    private String   goods_text;                           //商品简介
    private String   payment_method;                   //支付方式
    private String   payment_time;                     //支付时间
    private String   transaction_id;               //交易订单号
    private int   address_id;                                   //地址id
    /**
     * real_name, receiving_phone and receiving_address are stored as text on the order beside the
     * numeric address_id. Nothing in this class keeps the two forms in step.
     */
    private String real_name;
    private String  receiving_phone;
    private String  receiving_address;
    private String message;
    /**
     * express_name, express_num and express_time have no default. They are null until set and are
     * parcelled as null.
     */
    private String express_name;
    private String express_num;
    private String express_time;
    /**
     * This is held separately from goods, and nothing here derives it from goods.size(), so the
     * two values can differ.
     */
    private int goods_count;
    /**
     * Kept as a String like payment_amount, so a caller that adds or compares amounts has to parse
     * them first.
     */
    private String goods_freight_sum;
    /**
     * This may be null. writeTypedList records a null list with a null marker, and
     * createTypedArrayList returns null for it, while an empty list comes back as an empty
     * ArrayList.
     */
    private List<Goods> goods;

    /**
     * The int fields start at 0 and every object field, goods included, starts null.
     */
    public OrderInfoMode(){

    }

    /**
     * Reads in writeToParcel's order. id, sort_order, member_id, address_id and goods_count use
     * readInt because they were written with writeInt. Reading a string in an int slot, or the
     * reverse, would misalign every field after it.
     */
    protected OrderInfoMode(Parcel in) {
        id = in.readInt();
        sort_order = in.readInt();
        created_at = in.readString();
        created_by_id = in.readString();
        updated_at = in.readString();
        updated_by_id = in.readString();
        deleted_at = in.readString();
        order_sn = in.readString();
        phone = in.readString();
        member_id = in.readInt();
        payment_amount = in.readString();
        status = in.readString();
        goods_text = in.readString();
        payment_method = in.readString();
        payment_time = in.readString();
        transaction_id = in.readString();
        address_id = in.readInt();
        real_name = in.readString();
        receiving_phone = in.readString();
        receiving_address = in.readString();
        message = in.readString();
        express_name = in.readString();
        express_num = in.readString();
        express_time = in.readString();
        goods_count = in.readInt();
        goods_freight_sum = in.readString();
        // Rebuilds each element through Goods.CREATOR into a new ArrayList. The unparceled order
        // therefore holds its own list and does not share the sender's.
        goods=in.createTypedArrayList(Goods.CREATOR);
    }

    /**
     * Rebuilds an order read back from an intent or bundle through the Parcel constructor.
     */
    public static final Creator<OrderInfoMode> CREATOR = new Creator<OrderInfoMode>() {
        @Override
        public OrderInfoMode createFromParcel(Parcel in) {
            return new OrderInfoMode(in);
        }

        @Override
        public OrderInfoMode[] newArray(int size) {
            return new OrderInfoMode[size];
        }
    };


    /**
     * flags is not used. The typed list is written last, so all fixed fields come before the
     * variable-length item section, and the Parcel constructor reads in that same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(sort_order);
        dest.writeString(created_at);
        dest.writeString(created_by_id);
        dest.writeString(updated_at);
        dest.writeString(updated_by_id);
        dest.writeString(deleted_at);
        dest.writeString(order_sn);
        dest.writeString(phone);
        dest.writeInt(member_id);
        dest.writeString(payment_amount);
        dest.writeString(status);
        dest.writeString(goods_text);
        dest.writeString(payment_method);
        dest.writeString(payment_time);
        dest.writeString(transaction_id);
        dest.writeInt(address_id);
        dest.writeString(real_name);
        dest.writeString(receiving_phone);
        dest.writeString(receiving_address);
        dest.writeString(message);
        dest.writeString(express_name);
        dest.writeString(express_num);
        dest.writeString(express_time);
        dest.writeInt(goods_count);
        dest.writeString(goods_freight_sum);
        // writeTypedList writes the element count and then each Goods through Goods.writeToParcel.
        dest.writeTypedList(goods);
    }

    /**
     * Returns 0 because neither the order nor its items hold a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return this.id;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }
    public int getSort_order() {
        return this.sort_order;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
    public String getCreated_at() {
        return this.created_at;
    }

    public void setCreated_by_id(String created_by_id) {
        this.created_by_id = created_by_id;
    }
    public String getCreated_by_id() {
        return this.created_by_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
    public String getUpdated_at() {
        return this.updated_at;
    }

    public void setUpdated_by_id(String updated_by_id) {
        this.updated_by_id = updated_by_id;
    }
    public String getUpdated_by_id() {
        return this.updated_by_id;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }
    public String getDeleted_at() {
        return this.deleted_at;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
    public String getOrder_sn() {
        return this.order_sn;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhone() {
        return this.phone;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }
    public int getMember_id() {
        return this.member_id;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }
    public String getPayment_amount() {
        return this.payment_amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return this.status;
    }

    public void setGoods_text(String goods_text) {
        this.goods_text = goods_text;
    }
    public String getGoods_text() {
        return this.goods_text;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }
    public String getPayment_method() {
        return this.payment_method;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }
    public String getPayment_time() {
        return this.payment_time;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
    public String getTransaction_id() {
        return this.transaction_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }
    public int getAddress_id() {
        return this.address_id;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
    public String getReal_name() {
        return this.real_name;
    }

    public void setReceiving_phone(String receiving_phone) {
        this.receiving_phone = receiving_phone;
    }
    public String getReceiving_phone() {
        return this.receiving_phone;
    }

    public void setReceiving_address(String receiving_address) {
        this.receiving_address = receiving_address;
    }
    public String getReceiving_address() {
        return this.receiving_address;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public String getMessage() {
        return this.message;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }
    public String getExpress_name() {
        return this.express_name;
    }

    public void setExpress_num(String express_num) {
        this.express_num = express_num;
    }
    public String getExpress_num() {
        return this.express_num;
    }

    public void setExpress_time(String express_time) {
        this.express_time = express_time;
    }
    public String getExpress_time() {
        return this.express_time;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }
    public int getGoods_count() {
        return this.goods_count;
    }

    public void setGoods_freight_sum(String goods_freight_sum) {
        this.goods_freight_sum = goods_freight_sum;
    }
    public String getGoods_freight_sum() {
        return this.goods_freight_sum;
    }

    /**
     * Stores the caller's list reference directly, so later edits to that list show up in this
     * order.
     */
    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }
    /**
     * Returns the stored list itself, which may be null. Edits made through the returned list
     * change this order's items.
     */
    public List<Goods> getGoods() {
        return this.goods;
    }


    /**
     * One ordered item, parcelled as an element of the outer goods list. Every field here is a
     * String, including sort_order and member_id, which are ints on the outer order. Comparing an
     * item with its order therefore needs a conversion.
     */
    public static class Goods implements Parcelable{
        private String  id;
        private String   sort_order;                                       //排序 越大越靠前
        private String   created_at;                                       //创建时间
        private String   created_by_id;                                    //创建者ID
        private String   updated_at;                                       //修改时间
        private String   updated_by_id;                                //修改者ID
        private String   order_sn;                                     //订单编码
        private String   order_id;
        private String   goods_name;
        private String   goods_thumbnail_id;
        private String   goods_price;
        private String   goods_freight;
        private String   goods_unit;
        private String   phone;
        private String   member_id;
        private String   goods_number;
        private String thumbnail_path;

        /**
         * This is the only constructor declared, so outside its package and subclasses instances
         * come from Goods.CREATOR. It reads 17 strings in the order Goods.writeToParcel writes
         * them.
         */
        protected Goods(Parcel in) {
            id = in.readString();
            sort_order = in.readString();
            created_at = in.readString();
            created_by_id = in.readString();
            updated_at = in.readString();
            updated_by_id = in.readString();
            order_sn = in.readString();
            order_id = in.readString();
            goods_name = in.readString();
            goods_thumbnail_id = in.readString();
            goods_price = in.readString();
            goods_freight = in.readString();
            goods_unit = in.readString();
            phone = in.readString();
            member_id = in.readString();
            goods_number = in.readString();
            thumbnail_path = in.readString();
        }

        /**
         * The outer Parcel constructor passes this to createTypedArrayList to rebuild each item in
         * the list.
         */
        public static final Creator<Goods> CREATOR = new Creator<Goods>() {
            @Override
            public Goods createFromParcel(Parcel in) {
                return new Goods(in);
            }

            @Override
            public Goods[] newArray(int size) {
                return new Goods[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSort_order() {
            return sort_order;
        }

        public void setSort_order(String sort_order) {
            this.sort_order = sort_order;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCreated_by_id() {
            return created_by_id;
        }

        public void setCreated_by_id(String created_by_id) {
            this.created_by_id = created_by_id;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getUpdated_by_id() {
            return updated_by_id;
        }

        public void setUpdated_by_id(String updated_by_id) {
            this.updated_by_id = updated_by_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_thumbnail_id() {
            return goods_thumbnail_id;
        }

        public void setGoods_thumbnail_id(String goods_thumbnail_id) {
            this.goods_thumbnail_id = goods_thumbnail_id;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_freight() {
            return goods_freight;
        }

        public void setGoods_freight(String goods_freight) {
            this.goods_freight = goods_freight;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getThumbnail_path() {
            return thumbnail_path;
        }

        public void setThumbnail_path(String thumbnail_path) {
            this.thumbnail_path = thumbnail_path;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field as a string in declaration order and ignores flags. This order must
         * stay in step with the Goods Parcel constructor, or every item and the outer order after
         * it will unparcel wrong.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(sort_order);
            dest.writeString(created_at);
            dest.writeString(created_by_id);
            dest.writeString(updated_at);
            dest.writeString(updated_by_id);
            dest.writeString(order_sn);
            dest.writeString(order_id);
            dest.writeString(goods_name);
            dest.writeString(goods_thumbnail_id);
            dest.writeString(goods_price);
            dest.writeString(goods_freight);
            dest.writeString(goods_unit);
            dest.writeString(phone);
            dest.writeString(member_id);
            dest.writeString(goods_number);
            dest.writeString(thumbnail_path);
        }
    }

}
