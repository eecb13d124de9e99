package tasks;

/** Stand-in for Play Core's tasks OnSuccessListener. */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
