package mellero.monish.materialoutwardregister.Model;

// Response type for calls whose reply carries no fields of interest
public class EmptyResponse {

}
