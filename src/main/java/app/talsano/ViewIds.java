/*
 * Gathers integer ids as public static final fields on an abstract class, giving other code named
 * references with no state or behaviour. Most fields are literal constants whose names repeat
 * their own values, so a field's name and value have to be changed together. The closing block
 * instead copies ids by name from an R.id class, so those values follow whatever that class holds
 * in the build rather than any number written here.
 */
package app.talsano;

public abstract class ViewIds {
    /**
     * As constant expressions, the literal fields are copied into each class that reads them when
     * that class is compiled, so a changed value reaches a caller only after the caller is
     * recompiled. The same property lets them serve as case labels in a switch.
     */
    public static final int viewId2131362505 = 2131362505;
    public static final int viewId2131362975 = 2131362975;
    public static final int viewId2131363659 = 2131363659;
    public static final int viewId2131362506 = 2131362506;
    public static final int viewId2131363061 = 2131363061;
    public static final int viewId2131363660 = 2131363660;
    public static final int viewId2131362507 = 2131362507;
    public static final int viewId2131363312 = 2131363312;
    public static final int viewId2131363661 = 2131363661;
    public static final int viewId2131362508 = 2131362508;
    public static final int viewId2131363313 = 2131363313;
    public static final int viewId2131363662 = 2131363662;
    public static final int viewId2131362509 = 2131362509;
    public static final int viewId2131363316 = 2131363316;
    public static final int viewId2131363663 = 2131363663;
    /**
     * Declaration order is interleaved, not sorted, and carries no meaning: no field refers to
     * another, so a new field can be placed anywhere in this block without changing any value.
     */
    public static final int viewId2131362510 = 2131362510;
    public static final int viewId2131363317 = 2131363317;
    public static final int viewId2131362511 = 2131362511;
    public static final int viewId2131363318 = 2131363318;
    public static final int viewId2131362512 = 2131362512;
    public static final int viewId2131363320 = 2131363320;
    public static final int viewId2131362513 = 2131362513;
    public static final int viewId2131363321 = 2131363321;
    public static final int viewId2131362514 = 2131362514;
    public static final int viewId2131363322 = 2131363322;
    public static final int viewId2131362515 = 2131362515;
    public static final int viewId2131363323 = 2131363323;
    public static final int viewId2131362517 = 2131362517;
    public static final int viewId2131363324 = 2131363324;
    public static final int viewId2131362518 = 2131362518;
    public static final int viewId2131363325 = 2131363325;
    public static final int viewId2131362519 = 2131362519;
    public static final int viewId2131363326 = 2131363326;
    /**
     * Each name embeds its value, and Java rejects two fields with the same name in one class, so
     * no two literal fields here can share a value; adding a second field for an existing value is
     * a compile error, not a silent duplicate.
     */
    public static final int viewId2131362521 = 2131362521;
    public static final int viewId2131363327 = 2131363327;
    public static final int viewId2131362522 = 2131362522;
    public static final int viewId2131363328 = 2131363328;
    public static final int viewId2131362523 = 2131362523;
    public static final int viewId2131363329 = 2131363329;
    public static final int viewId2131362524 = 2131362524;
    public static final int viewId2131363330 = 2131363330;
    public static final int viewId2131362525 = 2131362525;
    public static final int viewId2131363331 = 2131363331;
    public static final int viewId2131362526 = 2131362526;
    public static final int viewId2131363332 = 2131363332;
    public static final int viewId2131362527 = 2131362527;
    public static final int viewId2131363333 = 2131363333;
    public static final int viewId2131362528 = 2131362528;
    public static final int viewId2131363334 = 2131363334;
    public static final int viewId2131362529 = 2131362529;
    public static final int viewId2131363335 = 2131363335;
    public static final int viewId2131362530 = 2131362530;
    public static final int viewId2131363337 = 2131363337;
    public static final int viewId2131362531 = 2131362531;
    public static final int viewId2131363623 = 2131363623;
    public static final int viewId2131362532 = 2131362532;
    public static final int viewId2131363624 = 2131363624;
    /**
     * The values are neither contiguous nor ascending: this one is smaller than those declared
     * before it, and 2131362516 and 2131362520, for example, have no field at all.
     */
    public static final int viewId2131362478 = 2131362478;
    public static final int viewId2131362533 = 2131362533;
    public static final int viewId2131363626 = 2131363626;
    public static final int viewId2131362479 = 2131362479;
    public static final int viewId2131362534 = 2131362534;
    public static final int viewId2131363627 = 2131363627;
    public static final int viewId2131362480 = 2131362480;
    public static final int viewId2131362535 = 2131362535;
    public static final int viewId2131363628 = 2131363628;
    public static final int viewId2131362481 = 2131362481;
    public static final int viewId2131362536 = 2131362536;
    public static final int viewId2131363629 = 2131363629;
    public static final int viewId2131362482 = 2131362482;
    /**
     * As signed 32-bit ints these values sit just under Integer.MAX_VALUE, 2147483647. The
     * largest, 2131363663, is only 16119984 below it, so adding any larger offset to an id wraps
     * to a negative number. The class itself does no arithmetic on them.
     */
    public static final int viewId2131362617 = 2131362617;
    public static final int viewId2131363630 = 2131363630;
    public static final int viewId2131362483 = 2131362483;
    public static final int viewId2131362618 = 2131362618;
    public static final int viewId2131363631 = 2131363631;
    public static final int viewId2131362484 = 2131362484;
    public static final int viewId2131362619 = 2131362619;
    public static final int viewId2131363632 = 2131363632;
    public static final int viewId2131362485 = 2131362485;
    public static final int viewId2131362620 = 2131362620;
    public static final int viewId2131363633 = 2131363633;
    public static final int viewId2131362486 = 2131362486;
    public static final int viewId2131362621 = 2131362621;
    public static final int viewId2131363634 = 2131363634;
    public static final int viewId2131362487 = 2131362487;
    public static final int viewId2131362622 = 2131362622;
    public static final int viewId2131363635 = 2131363635;
    public static final int viewId2131362488 = 2131362488;
    public static final int viewId2131362623 = 2131362623;
    public static final int viewId2131363636 = 2131363636;
    public static final int viewId2131362489 = 2131362489;
    public static final int viewId2131362624 = 2131362624;
    public static final int viewId2131363637 = 2131363637;
    public static final int viewId2131362490 = 2131362490;
    public static final int viewId2131362625 = 2131362625;
    public static final int viewId2131363639 = 2131363639;
    public static final int viewId2131362491 = 2131362491;
    public static final int viewId2131362626 = 2131362626;
    public static final int viewId2131363640 = 2131363640;
    public static final int viewId2131362492 = 2131362492;
    public static final int viewId2131362627 = 2131362627;
    public static final int viewId2131363641 = 2131363641;
    public static final int viewId2131362493 = 2131362493;
    public static final int viewId2131362629 = 2131362629;
    public static final int viewId2131363643 = 2131363643;
    public static final int viewId2131362494 = 2131362494;
    public static final int viewId2131362631 = 2131362631;
    public static final int viewId2131363644 = 2131363644;
    public static final int viewId2131362495 = 2131362495;
    public static final int viewId2131362633 = 2131362633;
    public static final int viewId2131363645 = 2131363645;
    public static final int viewId2131362496 = 2131362496;
    public static final int viewId2131362634 = 2131362634;
    public static final int viewId2131363646 = 2131363646;
    public static final int viewId2131362497 = 2131362497;
    public static final int viewId2131362635 = 2131362635;
    public static final int viewId2131363647 = 2131363647;
    public static final int viewId2131362498 = 2131362498;
    public static final int viewId2131362636 = 2131362636;
    public static final int viewId2131363648 = 2131363648;
    public static final int viewId2131362499 = 2131362499;
    public static final int viewId2131362637 = 2131362637;
    public static final int viewId2131363649 = 2131363649;
    public static final int viewId2131362500 = 2131362500;
    public static final int viewId2131362638 = 2131362638;
    public static final int viewId2131363652 = 2131363652;
    public static final int viewId2131362501 = 2131362501;
    public static final int viewId2131362704 = 2131362704;
    public static final int viewId2131363654 = 2131363654;
    public static final int viewId2131362502 = 2131362502;
    public static final int viewId2131362705 = 2131362705;
    public static final int viewId2131363655 = 2131363655;
    public static final int viewId2131362503 = 2131362503;
    public static final int viewId2131362852 = 2131362852;
    /**
     * The uniqueness guarantee described above holds only while every field in this block is named
     * viewId followed by its own value.
     */
    public static final int viewId2131363658 = 2131363658;

    /** The survey SDK's views, read by name. */
    public static final int microCsatRecycler = com.elevien.R.id.micro_csat_recycler;
    /**
     * Like the field on the line above, each of these copies an R.id field, and each Java name is
     * the camelCase form of the snake_case id it reads, such as microNpsVerticalLabel for
     * micro_nps_vertical_label. If an id is renamed or removed there, this class stops compiling.
     */
    public static final int itemMicroCsatLabel = com.elevien.R.id.item_micro_csat_label;
    public static final int microNpsHorizontalLabel = com.elevien.R.id.micro_nps_horizontal_label;
    public static final int microNpsPortraitHorizontalLabel = com.elevien.R.id.micro_nps_portrait_horizontal_label;
    public static final int microNpsVerticalLabel = com.elevien.R.id.micro_nps_vertical_label;
    /**
     * Whether these copies are constant expressions depends on whether the R.id fields they read
     * are themselves final constants. If they are not, the values are fixed when ViewIds is
     * initialized rather than inlined into callers, and these fields cannot be used as switch case
     * labels.
     */
    public static final int microQuestionTextInput = com.elevien.R.id.micro_question_text_input;
    public static final int microQuestionCommentRadioButton = com.elevien.R.id.micro_question_comment_radio_button;
    public static final int microQuestionCommentAnswerText = com.elevien.R.id.micro_question_comment_answer_text;
    public static final int microQuestionCommentBackground = com.elevien.R.id.micro_question_comment_background;
    public static final int microQuestionCommentInput = com.elevien.R.id.micro_question_comment_input;
    /**
     * Nothing ties these values to the literal block above: an id read from R.id may or may not
     * equal one of the numbered fields, so neither list can be assumed to cover the other.
     */
    public static final int fragmentMicroShapeView = com.elevien.R.id.fragment_micro_shape_view;
    public static final int shapeHorizontalImage = com.elevien.R.id.shape_horizontal_image;
    public static final int shapeHorizontalLabel = com.elevien.R.id.shape_horizontal_label;
    /**
     * The shape ids come in a horizontal set and a vertical set, and only the vertical set
     * includes a root id, shapeVerticalRoot.
     */
    public static final int shapeVerticalRoot = com.elevien.R.id.shape_vertical_root;
    public static final int shapeVerticalImage = com.elevien.R.id.shape_vertical_image;
    public static final int shapeVerticalLabel = com.elevien.R.id.shape_vertical_label;
}
